package com.syvinor.toplagnageet;

import java.io.File;
import java.net.Socket;

/** Starts the content server stand-in (stubs/server) once per test JVM, unless it is already up. */
public final class ContentServer {
    private static Process process;

    private ContentServer() {
    }

    public static synchronized void start() throws Exception {
        if (process != null || isUp()) {
            return;
        }
        process = new ProcessBuilder("bash", new File("stubs/server/serve.sh").getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File("target/content-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !isUp(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean isUp() {
        try (Socket ignored = new Socket("127.0.0.1", 8734)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
