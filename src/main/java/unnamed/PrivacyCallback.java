package unnamed;

public interface PrivacyCallback {
    void onPrivacyAccepted();
}
