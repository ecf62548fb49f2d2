/*
 * Shows a one-column list of sub-categories passed in by intent and, when one is tapped, builds a
 * navigation menu and launches BaseAct with it. onCreate reads the sub-category list and the
 * header name. initViews then wires the adapter so that a tap reaches onSubCategoryClick, which
 * picks one of three menu builders by the entry's type. Each builder refills the shared homeItems
 * list with a Menu header, the tapped category, the other sub-categories and some fixed entries,
 * taking audio and video from the AppDataStore singleton. openBaseActivity hands homeItems to
 * BaseAct through its static alHomeItems field and starts it, either reusing a screen that is
 * already playing or opening at fragment index 1.
 */
package com.syvinor.toplagnageet.activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinor.toplagnageet.R;
import com.syvinor.toplagnageet.entities.CategoryModelClass;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.SongListPagerAct;
import com.brabelor.musiclib.VideoListAct;
import com.brabelor.musiclib.WallPaperAct;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.LanguageUtil;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;
import com.brabelor.musiclib.v2.fragment.VideoListFragment;
import com.brabelor.musiclib.v2.fragment.WallpaperGridFragment;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.ArrayList;

import unnamed.AppDataStore;
import unnamed.CategoryAdapter;

public class SubCategoryAct extends AppCompatActivity {

    ImageView backButton;
    TextView headerText;
    /**
     * onCreate reads a parcelable CategoryModelClass list under the first key and the header title
     * string under the second.
     */
    public final static String  SUB_CATEGORY_LIST_EXTRA="SUB_CATEGORY_LIST";
    public final static String  CATEGORY_NAME_EXTRA="CATEGORY_NAME";
    RecyclerView recyclerView;
    CategoryAdapter categoryAdapter;
    /**
     * Starts empty so the adapter and loops still work when the intent carries no list. onCreate
     * replaces this reference before initViews hands it to the adapter.
     */
    ArrayList<CategoryModelClass> subCategories=new ArrayList<>();
    AppDataStore mediaData;
    Utilities utilities;
    /**
     * Stays empty unless the intent supplies a name; initViews sets the header text only when it
     * is non-empty.
     */
    String categoryName="";
    private GridLayoutManager gridLayoutManager;
    /**
     * Rebuilt on every tap. The same list object is assigned to BaseAct.alHomeItems, so clearing
     * it for a later tap also empties the list BaseAct was given.
     */
    ArrayList<HomeItemCls> homeItems=new ArrayList<>();
    /**
     * Created in initViews. Every menu builder reads the saved language name from it, so none of
     * them may run before initViews.
     */
    LanguageUtil languageUtil;

    //region on request videos by category
    private ArrayList<VideoCls> filterVideosByCategory(String categoryName, ArrayList<VideoCls> allVideosOfApp, String languageSelected)
    {
        // Returns matching videos in their original order. The comparison is case-insensitive and
        // uses the Marathi category field when languageSelected is "Marathi" and the English field
        // for any other value, so the name passed in must be in that same language. An empty input
        // list gives an empty result.
        ArrayList<VideoCls> filterdVideos=new ArrayList<>();
        for (int k = 0; k < allVideosOfApp.size(); k++)
        {
            if(languageSelected.equalsIgnoreCase("Marathi"))
            {
                if(allVideosOfApp.get(k).getStrCategoryMar().equalsIgnoreCase(categoryName))
                {
                    filterdVideos.add(allVideosOfApp.get(k));
                }
            }
            else
            {
                if(allVideosOfApp.get(k).getStrCategory().equalsIgnoreCase(categoryName))
                {
                    filterdVideos.add(allVideosOfApp.get(k));
                }
            }
        }
        return filterdVideos;
    }

    //endregion

    //region on request audios by category

    private ArrayList<AudioCls> filterAudiosByCategory(ArrayList<AudioCls> audios_All, String categoryName)
    {
        // Compares only the English category field, case-insensitively, so callers pass the
        // English title even when the UI is in Marathi. For example, the title "bhajan" matches
        // audio whose category is "Bhajan".
        ArrayList<AudioCls> filterdAudios=new ArrayList<>();
        for (int k=0;k<audios_All.size();k++)
        {
            if (audios_All.get(k).getStrCategory().equalsIgnoreCase(categoryName))
            {
                filterdAudios.add(audios_All.get(k));
            }
        }
        return filterdAudios;
    }

    //endregion


    //region menu entry for a sub-category, by its type

    private HomeItemCls subCategoryItem(int j)
    {
        // Maps sub-category j to a menu entry by its type, compared case-insensitively. Audio,
        // Pager and Ringtone get audio filtered by the English title, Video gets videos filtered
        // in the saved language, Wallpaper gets the whole wallpaper list unfiltered, and Favourite
        // gets a fixed label. Any other type keeps only its title, with no activity or fragment
        // set.
        String LanguageSelected = languageUtil.getLanguageSavedName();
        HomeItemCls item = new HomeItemCls();

        item.setStrTitleText(LanguageSelected.equalsIgnoreCase("Marathi") ?
                subCategories.get(j).getTitleMarathi() :
                subCategories.get(j).getTitle());

        if(subCategories.get(j).getType().equalsIgnoreCase("Audio"))
        {
            item.setItemActivity(SongListAct.class);
            item.setItemFragment(SongListFragment.class);
            // Filtered by the English title whatever the display language, because
            // filterAudiosByCategory only compares the English category.
            item.setAlAudio(filterAudiosByCategory(mediaData.getAudioItems(), subCategories.get(j).getTitle()));
        }else if(subCategories.get(j).getType().equalsIgnoreCase("Video")){
            item.setItemActivity(VideoListAct.class);
            item.setItemFragment(VideoListFragment.class);
            // In Marathi, the Marathi title is matched against the Marathi video category;
            // otherwise the English title is matched against the English one.
            item.setAlVideo(LanguageSelected.equalsIgnoreCase("Marathi") ?
                    filterVideosByCategory(subCategories.get(j).getTitleMarathi(),mediaData.getVideos(),"Marathi") :
                    filterVideosByCategory(subCategories.get(j).getTitle(),mediaData.getVideos(),"English"));
        }else if(subCategories.get(j).getType().equalsIgnoreCase("Wallpaper")){
            item.setItemActivity(WallPaperAct.class);
            item.setItemFragment(WallpaperGridFragment.class);
            item.setAlWallpaper(mediaData.getWallpapers());
        }
        else if(subCategories.get(j).getType().equalsIgnoreCase("Pager") ||
                subCategories.get(j).getType().equalsIgnoreCase("Ringtone"))
        {
            item.setItemActivity(SongListPagerAct.class);
            item.setItemFragment(SongListPagerFragment.class);
            item.setAlAudio(filterAudiosByCategory(mediaData.getAudioItems(), subCategories.get(j).getTitle()));
        }else if(subCategories.get(j).getType().equalsIgnoreCase("Favourite"))
        {
            // Overwrites the title set above, so a Favourite sub-category shows the fixed label
            // instead of its own title.
            item.setStrTitleText(LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "माझे आवडते" :
                    "Favourite");
            item.setItemActivity(FavouriteListActivity.class);
            item.setItemFragment(FavouriteListFragment.class);
        }
        return item;
    }

    //endregion

    private void buildSongListMenu(String songListItemText,String songListItemTextMarathi,int itemposition)
    {
        // Builds the menu for a tapped Audio sub-category and opens BaseAct. If the audio list is
        // null, nothing is built and no screen opens. Take sub-categories Audio "Bhajan", Video
        // "Songs", Album "Live" and Pager "Tones": tapping Bhajan in English gives eight entries,
        // in the order Menu, Bhajan, Songs, Tones, Setting, Favourite, Share, About Us.
        String LanguageSelected = languageUtil.getLanguageSavedName();

        if (mediaData.getAudioItems() != null)
        {
            if (homeItems != null)
                homeItems.clear();
            //menu
            HomeItemCls itemMenu = new HomeItemCls();

            itemMenu.setStrTitleText((LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "मेनू" : "Menu"));
            homeItems.add(itemMenu);
            //selected category
            HomeItemCls itemSelectedCategory = new HomeItemCls();

            if(LanguageSelected.equalsIgnoreCase("Marathi"))
            {
                itemSelectedCategory.setStrTitleText(songListItemTextMarathi);
            }
            else
            {
                itemSelectedCategory.setStrTitleText(songListItemText);
            }
            itemSelectedCategory.setItemActivity(SongListAct.class);
            itemSelectedCategory.setItemFragment(SongListFragment.class);
            // Filtered by the English title even in Marathi, because filterAudiosByCategory only
            // compares the English field.
            itemSelectedCategory.setAlAudio(filterAudiosByCategory(mediaData.getAudioItems(), songListItemText));
            homeItems.add(itemSelectedCategory);



            for (int j = 0; j < subCategories.size(); j++) {
                // Skips the tapped category so it is not listed twice, comparing English titles
                // case-insensitively; any other entry sharing that title is skipped too. Every
                // Album entry is left out.
                if(!subCategories.get(j).getTitle().equalsIgnoreCase(songListItemText)
                        && !subCategories.get(j).getType().equalsIgnoreCase("Album"))
                {
                    HomeItemCls item = subCategoryItem(j);
                    homeItems.add(item);
                }

            }

            //setting
            HomeItemCls itemSetting = new HomeItemCls();
            itemSetting.setStrTitleText((LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "सेटिंग" : "Setting"));
            itemSetting.setSettingRequired(true);
            homeItems.add(itemSetting);

            //favroate
            HomeItemCls itemFavourite = new HomeItemCls();

            if(LanguageSelected.equalsIgnoreCase("Marathi"))
            {
                itemFavourite.setStrTitleText("माझे आवडते");
            }
            else
            {
                itemFavourite.setStrTitleText("Favourite");
            }
            itemFavourite.setItemActivity(FavouriteListActivity.class);
            itemFavourite.setItemFragment(FavouriteListFragment.class);
            homeItems.add(itemFavourite);

            //share app
            HomeItemCls itemShare = new HomeItemCls();

            if(LanguageSelected.equalsIgnoreCase("Marathi"))
            {
                itemShare.setStrTitleText("शेयर");
            }
            else
            {
                itemShare.setStrTitleText("Share");
            }
            itemShare.setShareAppRequired(true);
            homeItems.add(itemShare);


            //about-us
            HomeItemCls itemAbout = new HomeItemCls();

            itemAbout.setStrTitleText(LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "आमच्या विषयी"
                    : "About Us");

            itemAbout.setItemActivity(AboutUsAct.class);
            itemAbout.setItemFragment(AboutUsFragment.class);
            homeItems.add(itemAbout);

            // itemposition is the tapped index in subCategories and goes to BaseAct as
            // LIST_ARTIST_ID.
            openBaseActivity(itemposition);
        }
    }

    private void openBaseActivity(int artistId) {
        // There are two paths. If the launching intent has SongListFragment set to true and
        // BaseAct's player is playing, BaseAct is brought forward with the new menu and this
        // screen finishes. Otherwise BaseAct is started at fragment index 1 and this screen stays
        // on the back stack.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("SongListFragment"))
        {
            if(BaseAct.mediaPlayer!=null && BaseAct.mediaPlayer.isPlaying())
            {
                Intent returnIntent = new Intent(SubCategoryAct.this, BaseAct.class);
                // REORDER_TO_FRONT together with SINGLE_TOP moves an existing BaseAct instance
                // forward instead of stacking a new one.
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // The menu travels as a static field, not as an intent extra, so it is assigned
                // before startActivity. It is the same list object as homeItems, not a copy.
                BaseAct.alHomeItems=homeItems;
                returnIntent.putExtra("LIST_ARTIST_ID", artistId);
                returnIntent.putExtra("BASE_ARTIST_ID", BaseAct.BASE_ARTIST_ID);

                // This counts every sub-category, Album entries and the tapped one included, so it
                // can be larger than the number of category entries in homeItems.
                returnIntent.putExtra("NUM_OF_ARTIST", subCategories.size());

                if (getIntent().hasExtra("SONGURL")) {
                    returnIntent.putExtra("SONGURL",getIntent().getExtras().getString("SONGURL"));
                }
                // Forwarded only when present and true, so a false value is never passed on.
                if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")) {
                    returnIntent.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));
                }
                returnIntent.putExtra("SongListFragment", true);
                startActivity(returnIntent);
                // Finishing removes this screen from the back stack. The return skips the second
                // launch below.
                finish();
                return;
            }else {
                // Reached when SongListFragment is true but nothing is playing. The notification
                // with id BaseAct.iNotificationID is cancelled, then the normal launch below runs.
                NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                manager.cancel(BaseAct.iNotificationID);
            }
        }
        // The normal launch, also taken when there are no extras or SongListFragment is false.
        // This screen is not finished, so going back returns to the sub-category list.
        Intent intent = new Intent(SubCategoryAct.this, BaseAct.class);
        BaseAct.alHomeItems=homeItems;
        if (getIntent().hasExtra("SONGURL")) {
            intent.putExtra("SONGURL",getIntent().getExtras().getString("SONGURL"));
        }
        intent.putExtra("LIST_ARTIST_ID", artistId);
        // Index 1 is where every builder here places the selected-category entry, right after the
        // Menu header at index 0.
        intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);
        intent.putExtra("BASE_ARTIST_ID", BaseAct.BASE_ARTIST_ID);

        if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")) {
            intent.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void buildSongListPagerMenu(String SongListPagerItemText, String SongListPagerItemTextMarathi, int itemposition) {
        // Same layout as buildSongListMenu, except that the tapped entry opens the pager screens
        // and a Language entry follows Setting when AppConstants.isLanguageSelectionRequired is
        // true. A null audio list again means nothing is built or opened.
        if (mediaData.getAudioItems() != null)
        {
            String LanguageSelected = languageUtil.getLanguageSavedName();

            if (homeItems != null)
                homeItems.clear();
            //menu
            HomeItemCls itemMenu = new HomeItemCls();

            itemMenu.setStrTitleText((LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "मेनू" : "Menu"));
            homeItems.add(itemMenu);
            //selected category
            HomeItemCls itemSelectedCategory = new HomeItemCls();

            if(LanguageSelected.equalsIgnoreCase("Marathi"))
            {
                itemSelectedCategory.setStrTitleText(SongListPagerItemTextMarathi);
            }
            else
            {
                itemSelectedCategory.setStrTitleText(SongListPagerItemText);
            }
            itemSelectedCategory.setItemActivity(SongListPagerAct.class);
            itemSelectedCategory.setItemFragment(SongListPagerFragment.class);

            // The shown title may be the Marathi one, but the audio match still uses the English
            // name.
            itemSelectedCategory.setAlAudio(filterAudiosByCategory(mediaData.getAudioItems(),  SongListPagerItemText));

            homeItems.add(itemSelectedCategory);

            for (int j = 0; j < subCategories.size(); j++) {
                if(!subCategories.get(j).getTitle().equalsIgnoreCase(SongListPagerItemText)
                        && !subCategories.get(j).getType().equalsIgnoreCase("Album"))
                {
                    HomeItemCls item = subCategoryItem(j);
                    homeItems.add(item);
                }

            }

            //setting
            HomeItemCls itemSetting = new HomeItemCls();
            itemSetting.setStrTitleText((LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "सेटिंग" : "Setting"));
            itemSetting.setSettingRequired(true);
            homeItems.add(itemSetting);

            //language
            if(AppConstants.isLanguageSelectionRequired)
            {
                HomeItemCls languageItem = new HomeItemCls();
                languageItem.setStrTitleText((LanguageSelected.equalsIgnoreCase("Marathi") ?
                        "भाषा" : "Language"));

                // The flag is always true inside this branch, so the entry is always marked for
                // language selection.
                languageItem.setLanguage_selection_Required(AppConstants.isLanguageSelectionRequired);
                homeItems.add(languageItem);
            }

            //favroate
            HomeItemCls tabFavourite = new HomeItemCls();

            if(LanguageSelected.equalsIgnoreCase("Marathi"))
            {
                tabFavourite.setStrTitleText("माझे आवडते");
            }
            else
            {
                tabFavourite.setStrTitleText("Favourite");
            }
            tabFavourite.setItemActivity(FavouriteListActivity.class);
            tabFavourite.setItemFragment(FavouriteListFragment.class);
            homeItems.add(tabFavourite);

            //share
            HomeItemCls tabShare = new HomeItemCls();
            tabShare.setStrTitleText(LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "शेयर" : "Share");
            tabShare.setShareAppRequired(true);
            homeItems.add(tabShare);

            //about-us
            HomeItemCls tabAboutUs = new HomeItemCls();

            tabAboutUs.setStrTitleText(LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "आमच्या विषयी": "About Us");

            tabAboutUs.setItemActivity(AboutUsAct.class);
            tabAboutUs.setItemFragment(AboutUsFragment.class);
            homeItems.add(tabAboutUs);

            openBaseActivity(itemposition);
        }
    }


    private void buildVideoMenu(String VideoCategoryItemText, String VideoCategoryItemMarathi, int itemposition)
    {
        // Builds the menu for a tapped Video sub-category. Unlike the audio builders, it checks
        // the video list for null and has no Setting or fixed Favourite entry; the list ends with
        // Share and About Us.
        String LanguageSelected = languageUtil.getLanguageSavedName();

        if (mediaData.getVideos() != null)
        {
            if (homeItems != null)
                homeItems.clear();
            //menu
            HomeItemCls itemMenu = new HomeItemCls();

            itemMenu.setStrTitleText((LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "मेनू" : "Menu"));
            homeItems.add(itemMenu);
            //selected video category
            HomeItemCls itemSelectedVideoCategory = new HomeItemCls();

            // The selected entry is filtered in the display language: the Marathi title against
            // the Marathi category, otherwise the English title against the English one.
            if(LanguageSelected.equalsIgnoreCase("Marathi"))
            {
                itemSelectedVideoCategory.setStrTitleText(VideoCategoryItemMarathi);
                itemSelectedVideoCategory.setAlVideo(filterVideosByCategory(VideoCategoryItemMarathi,mediaData.getVideos(),"Marathi"));
            }
            else
            {
                itemSelectedVideoCategory.setStrTitleText(VideoCategoryItemText);
                itemSelectedVideoCategory.setAlVideo(filterVideosByCategory(VideoCategoryItemText,mediaData.getVideos(),"English"));
            }
            itemSelectedVideoCategory.setItemActivity(VideoListAct.class);
            itemSelectedVideoCategory.setItemFragment(VideoListFragment.class);
            homeItems.add(itemSelectedVideoCategory);

            for (int j = 0; j < subCategories.size(); j++) {
                // The exclusion still compares English titles, even when the selected entry was
                // matched by its Marathi title.
                if(!subCategories.get(j).getTitle().equalsIgnoreCase(VideoCategoryItemText)
                        && !subCategories.get(j).getType().equalsIgnoreCase("Album"))
                {
                    // Same mapping as subCategoryItem, except that a Favourite sub-category keeps
                    // its own title here instead of the fixed label.
                    HomeItemCls item = new HomeItemCls();

                    item.setStrTitleText(
                            LanguageSelected.equalsIgnoreCase("Marathi") ?
                                    subCategories.get(j).getTitleMarathi() :
                                    subCategories.get(j).getTitle());

                    if(subCategories.get(j).getType().equalsIgnoreCase("Audio"))
                    {
                        item.setItemActivity(SongListAct.class);
                        item.setItemFragment(SongListFragment.class);
                        item.setAlAudio(filterAudiosByCategory(mediaData.getAudioItems(), subCategories.get(j).getTitle()));
                    }else if(subCategories.get(j).getType().equalsIgnoreCase("Video")){
                        item.setItemActivity(VideoListAct.class);
                        item.setItemFragment(VideoListFragment.class);
                        item.setAlVideo(LanguageSelected.equalsIgnoreCase("Marathi") ?
                                filterVideosByCategory(subCategories.get(j).getTitleMarathi(),mediaData.getVideos(),"Marathi") :
                                filterVideosByCategory(subCategories.get(j).getTitle(),mediaData.getVideos(),"English"));
                    }
                    else if(subCategories.get(j).getType().equalsIgnoreCase("Wallpaper")){
                        item.setItemActivity(WallPaperAct.class);
                        item.setItemFragment(WallpaperGridFragment.class);
                        item.setAlWallpaper(mediaData.getWallpapers());
                    }
                    else if(subCategories.get(j).getType().equalsIgnoreCase("Pager") ||
                            subCategories.get(j).getType().equalsIgnoreCase("Ringtone"))
                    {
                        item.setItemActivity(SongListPagerAct.class);
                        item.setItemFragment(SongListPagerFragment.class);
                        item.setAlAudio(filterAudiosByCategory(mediaData.getAudioItems(), subCategories.get(j).getTitle()));
                    }else if(subCategories.get(j).getType().equalsIgnoreCase("Favourite"))
                    {
                        item.setItemActivity(FavouriteListActivity.class);
                        item.setItemFragment(FavouriteListFragment.class);
                    }
                    homeItems.add(item);
                }
            }

            //share
            HomeItemCls tabShare = new HomeItemCls();

            tabShare.setStrTitleText(LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "शेयर" : "Share");
            tabShare.setShareAppRequired(true);
            homeItems.add(tabShare);

            //about-us
            HomeItemCls tabAboutUs = new HomeItemCls();

            tabAboutUs.setStrTitleText(LanguageSelected.equalsIgnoreCase("Marathi") ?
                    "आमच्या विषयी" : "About Us");

            tabAboutUs.setItemActivity(AboutUsAct.class);
            tabAboutUs.setItemFragment(AboutUsFragment.class);
            homeItems.add(tabAboutUs);

            openBaseActivity(itemposition);
        }
    }

    public void initViews()
    {
        // Runs after onCreate has read the extras, because it sets the header from categoryName
        // and hands the subCategories reference to the adapter.
        headerText = (TextView)findViewById(R.id.sub_tv_header);
        backButton = (ImageView)findViewById(R.id.sub_iv_back);
        // Created before the click listener is attached, so any tap that reaches a menu builder
        // finds it ready.
        languageUtil = new LanguageUtil(this);
        if(categoryName != null && !categoryName.equalsIgnoreCase(""))
            headerText.setText(categoryName);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mediaData =AppDataStore.getInstance();
        recyclerView = (RecyclerView)findViewById(R.id.rv_sub_categories);
        // A span count of one with vertical orientation shows the grid as a single-column list.
        gridLayoutManager = new GridLayoutManager(this, 1,
                GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(gridLayoutManager);
        categoryAdapter = new CategoryAdapter(this, subCategories);
        // The adapter reports the tapped position, which indexes subCategories directly.
        categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position, View view) {
                onSubCategoryClick(position);
            }
        });
        recyclerView.setAdapter(categoryAdapter);
    }

    public void onSubCategoryClick(int position)
    {
        // Dispatches on type, case-insensitively. The second check is a separate if, so an Audio
        // entry also reaches it but matches neither Pager, Ringtone nor Video. Wallpaper,
        // Favourite, Album and any other type open nothing, yet the analytics event below is still
        // sent.
        if(subCategories.get(position).getType().equalsIgnoreCase("Audio"))
        {
            buildSongListMenu(subCategories.get(position).getTitle(),
                    subCategories.get(position).getTitleMarathi(), position);
        }

        if(subCategories.get(position).getType().equalsIgnoreCase("Pager") ||
                subCategories.get(position).getType().equalsIgnoreCase("Ringtone"))
        {
            buildSongListPagerMenu(subCategories.get(position).getTitle(),
                    subCategories.get(position).getTitleMarathi(),position);
        }
        else if(subCategories.get(position).getType().equalsIgnoreCase("Video"))
        {
            buildVideoMenu(subCategories.get(position).getTitle(),
                    subCategories.get(position).getTitleMarathi(),position);
        }

        // Sent on every tap, after any launch, and uses the English title.
        AnalyticsHelper.getInstance(SubCategoryAct.this).TrackEvent("Sub Category Selected", "Sub Category Selected : "+subCategories.get(position).getTitle(), "Sub Category Selected : "+subCategories.get(position).getTitle(), null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        Intent intent=getIntent();
        // Read before initViews so the adapter and header see the intent's values. Without the
        // list extra, the empty default list is kept.
        if(intent.hasExtra(SUB_CATEGORY_LIST_EXTRA))
        {
            subCategories=intent.getParcelableArrayListExtra(SUB_CATEGORY_LIST_EXTRA);
        }

        if(intent.hasExtra(CATEGORY_NAME_EXTRA))
        {
            categoryName = intent.getExtras().getString(CATEGORY_NAME_EXTRA);
        }

        initViews();
        AnalyticsHelper.getInstance(SubCategoryAct.this).TrackEvent("Sub Category Selected", "Sub Category Activity Started", "Sub Category Activity Started", null);
    }
}
