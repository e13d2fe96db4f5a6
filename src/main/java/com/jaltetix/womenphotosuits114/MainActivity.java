/*
 * Shows a two-column grid of photo tiles built from bundled asset images mixed with optional
 * entries whose type, title, link and media come from the check_preference SharedPreferences file.
 * onCreate reads the stored slot values, sets up the grid and its tap handling, fills the list
 * through populateItems, and starts a banner ad that stays hidden until it loads. populateItems
 * appends each tile to photoItems and, in the same order, its media and link to the shared
 * PhotoRegistry lists, so one index names a tile in all three. A tap on a tile with an activity
 * name opens FullScreenViewActivity with the tile's position, after an interstitial if one is
 * loaded; any other tap opens the tile's link. onResume runs after onCreate and before any tap can
 * happen; it bumps a launch counter and fetches the cached interstitial that the tap handler
 * reads.
 */
package com.jaltetix.womenphotosuits114;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbered field groups below mirror preference keys one to one. onCreate must set them before
 * populateItems runs, because populateItems reads the type fields to decide which slots become
 * tiles.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Backing list for the grid, filled once by populateItems during onCreate. The tap handler
     * indexes it by adapter position, so its order must match the order of the PhotoRegistry lists
     * that populateItems fills alongside it.
     */
    List<PhotoItem> photoItems = new ArrayList<PhotoItem>();
    private RecyclerView recyclerView;
    private PhotoAdapter photoAdapter;
    /**
     * Opened in onCreate. It is read again in onResume, which always runs after onCreate, so it is
     * set by then.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * The initial 2 never survives: every onResume replaces it with the stored count plus one.
     */
    int processLoginCount = 2;

    /**
     * Assigned in onResume, and only when InterstitialAdManager.getCached() returns null; its
     * constructor gets this activity and the interstitial ad unit id from resources.
     */
    InterstitialAdManager interstitialManager;

    /**
     * Refreshed from InterstitialAdManager.getCached() on every onResume. It may be null or not
     * yet loaded, and in either case taps open photos directly without an ad.
     */
    InterstitialAd cachedInterstitial;

    /**
     * Native-content slots 1 to 8, each with an id, type, title, link and media. They are loaded
     * in onCreate with -1 and empty-string defaults, and a type of -1 means the slot is absent and
     * gets no tile.
     */
    int nativeContentId1;
    int nativeContentType1;
    String nativeContentTitle1;
    String nativeContentUrl1;
    String nativeContentMedia1;
    int nativeContentId2;
    int nativeContentType2;
    String nativeContentTitle2;
    String nativeContentUrl2;
    String nativeContentMedia2;
    int nativeContentId3;
    int nativeContentType3;
    String nativeContentTitle3;
    String nativeContentUrl3;
    String nativeContentMedia3;
    int nativeContentId4;
    int nativeContentType4;
    String nativeContentTitle4;
    String nativeContentUrl4;
    String nativeContentMedia4;
    int nativeContentId5;
    int nativeContentType5;
    String nativeContentTitle5;
    String nativeContentUrl5;
    String nativeContentMedia5;
    int nativeContentId6;
    int nativeContentType6;
    String nativeContentTitle6;
    String nativeContentUrl6;
    String nativeContentMedia6;
    int nativeContentId7;
    int nativeContentType7;
    String nativeContentTitle7;
    String nativeContentUrl7;
    String nativeContentMedia7;
    int nativeContentId8;
    int nativeContentType8;
    String nativeContentTitle8;
    String nativeContentUrl8;
    String nativeContentMedia8;

    /**
     * Native-image slots 1 to 8 in the same five-value layout. Slot 3's type field is named
     * nativeContentImageType3 and is read from key native_content_image_type3, so that key, not
     * native_image_type3, decides whether image slot 3 is shown.
     */
    int nativeImageId1;
    int nativeImageType1;
    String nativeImageTitle1;
    String nativeImageUrl1;
    String nativeImageMedia1;
    int nativeImageId2;
    int nativeImageType2;
    String nativeImageTitle2;
    String nativeImageUrl2;
    String nativeImageMedia2;
    int nativeImageId3;
    int nativeContentImageType3;
    String nativeImageTitle3;
    String nativeImageUrl3;
    String nativeImageMedia3;
    int nativeImageId4;
    int nativeImageType4;
    String nativeImageTitle4;
    String nativeImageUrl4;
    String nativeImageMedia4;
    int nativeImageId5;
    int nativeImageType5;
    String nativeImageTitle5;
    String nativeImageUrl5;
    String nativeImageMedia5;
    int nativeImageId6;
    int nativeImageType6;
    String nativeImageTitle6;
    String nativeImageUrl6;
    String nativeImageMedia6;
    int nativeImageId7;
    int nativeImageType7;
    String nativeImageTitle7;
    String nativeImageUrl7;
    String nativeImageMedia7;
    int nativeImageId8;
    int nativeImageType8;
    String nativeImageTitle8;
    String nativeImageUrl8;
    String nativeImageMedia8;

    /**
     * Sixteen more-app slots in the same five-value layout. They are loaded in onCreate with the
     * same -1 and empty-string defaults.
     */
    int moreAppId1;
    int moreAppContentType1;
    String moreAppTitle1;
    String moreAppUrl1;
    String moreAppMedia1;
    int moreAppId2;
    int moreAppContentType2;
    String moreAppTitle2;
    String moreAppUrl2;
    String moreAppMedia2;
    int moreAppId3;
    int moreAppContentType3;
    String moreAppTitle3;
    String moreAppUrl3;
    String moreAppMedia3;
    int moreAppId4;
    int moreAppContentType4;
    String moreAppTitle4;
    String moreAppUrl4;
    String moreAppMedia4;
    int moreAppId5;
    int moreAppContentType5;
    String moreAppTitle5;
    String moreAppUrl5;
    String moreAppMedia5;
    int moreAppId6;
    int moreAppContentType6;
    String moreAppTitle6;
    String moreAppUrl6;
    String moreAppMedia6;
    int moreAppId7;
    int moreAppContentType7;
    String moreAppTitle7;
    String moreAppUrl7;
    String moreAppMedia7;
    int moreAppId8;
    int moreAppContentType8;
    String moreAppTitle8;
    String moreAppUrl8;
    String moreAppMedia8;
    int moreAppId9;
    int moreAppContentType9;
    String moreAppTitle9;
    String moreAppUrl9;
    String moreAppMedia9;
    int moreAppId10;
    int moreAppContentType10;
    String moreAppTitle10;
    String moreAppUrl10;
    String moreAppMedia10;
    int moreAppId11;
    int moreAppContentType11;
    String moreAppTitle11;
    String moreAppUrl11;
    String moreAppMedia11;
    int moreAppId12;
    int moreAppContentType12;
    String moreAppTitle12;
    String moreAppUrl12;
    String moreAppMedia12;
    int moreAppId13;
    int moreAppContentType13;
    String moreAppTitle13;
    String moreAppUrl13;
    String moreAppMedia13;
    int moreAppId14;
    int moreAppContentType14;
    String moreAppTitle14;
    String moreAppUrl14;
    String moreAppMedia14;
    int moreAppId15;
    int moreAppContentType15;
    String moreAppTitle15;
    String moreAppUrl15;
    String moreAppMedia15;
    int moreAppId16;
    int moreAppContentType16;
    String moreAppTitle16;
    String moreAppUrl16;
    String moreAppMedia16;

    /**
     * The steps run in a set order: read the preferences, configure the grid, attach the tap
     * listener, fill the list, then request the banner. populateItems depends on the type fields
     * read first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById can locate recycler_view, blankView and
        // adView.
        setContentView(R.layout.activity_main);


        // Every getInt here defaults to -1 and every getString to an empty string. A key that was
        // never written therefore reads as an absent slot rather than failing.
        prefs = getSharedPreferences("check_preference", MODE_PRIVATE);

        nativeContentId1 = prefs.getInt("native_content_id1", -1);
        nativeContentType1 = prefs.getInt("native_content_type1", -1);
        nativeContentTitle1 = prefs.getString("native_content_title1", "");
        nativeContentUrl1 = prefs.getString("native_content_url1", "");
        nativeContentMedia1 = prefs.getString("native_content_media1", "");
        nativeContentId2 = prefs.getInt("native_content_id2", -1);
        nativeContentType2 = prefs.getInt("native_content_type2", -1);
        nativeContentTitle2 = prefs.getString("native_content_title2", "");
        nativeContentUrl2 = prefs.getString("native_content_url2", "");
        nativeContentMedia2 = prefs.getString("native_content_media2", "");
        nativeContentId3 = prefs.getInt("native_content_id3", -1);
        nativeContentType3 = prefs.getInt("native_content_type3", -1);
        nativeContentTitle3 = prefs.getString("native_content_title3", "");
        nativeContentUrl3 = prefs.getString("native_content_url3", "");
        nativeContentMedia3 = prefs.getString("native_content_media3", "");
        nativeContentId4 = prefs.getInt("native_content_id4", -1);
        nativeContentType4 = prefs.getInt("native_content_type4", -1);
        nativeContentTitle4 = prefs.getString("native_content_title4", "");
        nativeContentUrl4 = prefs.getString("native_content_url4", "");
        nativeContentMedia4 = prefs.getString("native_content_media4", "");
        nativeContentId5 = prefs.getInt("native_content_id5", -1);
        nativeContentType5 = prefs.getInt("native_content_type5", -1);
        nativeContentTitle5 = prefs.getString("native_content_title5", "");
        nativeContentUrl5 = prefs.getString("native_content_url5", "");
        nativeContentMedia5 = prefs.getString("native_content_media5", "");
        nativeContentId6 = prefs.getInt("native_content_id6", -1);
        nativeContentType6 = prefs.getInt("native_content_type6", -1);
        nativeContentTitle6 = prefs.getString("native_content_title6", "");
        nativeContentUrl6 = prefs.getString("native_content_url6", "");
        nativeContentMedia6 = prefs.getString("native_content_media6", "");
        nativeContentId7 = prefs.getInt("native_content_id7", -1);
        nativeContentType7 = prefs.getInt("native_content_type7", -1);
        nativeContentTitle7 = prefs.getString("native_content_title7", "");
        nativeContentUrl7 = prefs.getString("native_content_url7", "");
        nativeContentMedia7 = prefs.getString("native_content_media7", "");
        nativeContentId8 = prefs.getInt("native_content_id8", -1);
        nativeContentType8 = prefs.getInt("native_content_type8", -1);
        nativeContentTitle8 = prefs.getString("native_content_title8", "");
        nativeContentUrl8 = prefs.getString("native_content_url8", "");
        nativeContentMedia8 = prefs.getString("native_content_media8", "");

        nativeImageId1 = prefs.getInt("native_image_id1", -1);
        nativeImageType1 = prefs.getInt("native_image_type1", -1);
        nativeImageTitle1 = prefs.getString("native_image_title1", "");
        nativeImageUrl1 = prefs.getString("native_image_url1", "");
        nativeImageMedia1 = prefs.getString("native_image_media1", "");
        nativeImageId2 = prefs.getInt("native_image_id2", -1);
        nativeImageType2 = prefs.getInt("native_image_type2", -1);
        nativeImageTitle2 = prefs.getString("native_image_title2", "");
        nativeImageUrl2 = prefs.getString("native_image_url2", "");
        nativeImageMedia2 = prefs.getString("native_image_media2", "");
        nativeImageId3 = prefs.getInt("native_image_id3", -1);
        nativeContentImageType3 = prefs.getInt("native_content_image_type3", -1);
        nativeImageTitle3 = prefs.getString("native_image_title3", "");
        nativeImageUrl3 = prefs.getString("native_image_url3", "");
        nativeImageMedia3 = prefs.getString("native_image_media3", "");
        nativeImageId4 = prefs.getInt("native_image_id4", -1);
        nativeImageType4 = prefs.getInt("native_image_type4", -1);
        nativeImageTitle4 = prefs.getString("native_image_title4", "");
        nativeImageUrl4 = prefs.getString("native_image_url4", "");
        nativeImageMedia4 = prefs.getString("native_image_media4", "");
        nativeImageId5 = prefs.getInt("native_image_id5", -1);
        nativeImageType5 = prefs.getInt("native_image_type5", -1);
        nativeImageTitle5 = prefs.getString("native_image_title5", "");
        nativeImageUrl5 = prefs.getString("native_image_url5", "");
        nativeImageMedia5 = prefs.getString("native_image_media5", "");
        nativeImageId6 = prefs.getInt("native_image_id6", -1);
        nativeImageType6 = prefs.getInt("native_image_type6", -1);
        nativeImageTitle6 = prefs.getString("native_image_title6", "");
        nativeImageUrl6 = prefs.getString("native_image_url6", "");
        nativeImageMedia6 = prefs.getString("native_image_media6", "");
        nativeImageId7 = prefs.getInt("native_image_id7", -1);
        nativeImageType7 = prefs.getInt("native_image_type7", -1);
        nativeImageTitle7 = prefs.getString("native_image_title7", "");
        nativeImageUrl7 = prefs.getString("native_image_url7", "");
        nativeImageMedia7 = prefs.getString("native_image_media7", "");
        nativeImageId8 = prefs.getInt("native_image_id8", -1);
        nativeImageType8 = prefs.getInt("native_image_type8", -1);
        nativeImageTitle8 = prefs.getString("native_image_title8", "");
        nativeImageUrl8 = prefs.getString("native_image_url8", "");
        nativeImageMedia8 = prefs.getString("native_image_media8", "");

        moreAppId1 = prefs.getInt("more_app_id1", -1);
        moreAppContentType1 = prefs.getInt("more_app_content_type1", -1);
        moreAppTitle1 = prefs.getString("more_app_title1", "");
        moreAppUrl1 = prefs.getString("more_app_url1", "");
        moreAppMedia1 = prefs.getString("more_app_media1", "");
        moreAppId2 = prefs.getInt("more_app_id2", -1);
        moreAppContentType2 = prefs.getInt("more_app_content_type2", -1);
        moreAppTitle2 = prefs.getString("more_app_title2", "");
        moreAppUrl2 = prefs.getString("more_app_url2", "");
        moreAppMedia2 = prefs.getString("more_app_media2", "");
        moreAppId3 = prefs.getInt("more_app_id3", -1);
        moreAppContentType3 = prefs.getInt("more_app_content_type3", -1);
        moreAppTitle3 = prefs.getString("more_app_title3", "");
        moreAppUrl3 = prefs.getString("more_app_url3", "");
        moreAppMedia3 = prefs.getString("more_app_media3", "");
        moreAppId4 = prefs.getInt("more_app_id4", -1);
        moreAppContentType4 = prefs.getInt("more_app_content_type4", -1);
        moreAppTitle4 = prefs.getString("more_app_title4", "");
        moreAppUrl4 = prefs.getString("more_app_url4", "");
        moreAppMedia4 = prefs.getString("more_app_media4", "");
        moreAppId5 = prefs.getInt("more_app_id5", -1);
        moreAppContentType5 = prefs.getInt("more_app_content_type5", -1);
        moreAppTitle5 = prefs.getString("more_app_title5", "");
        moreAppUrl5 = prefs.getString("more_app_url5", "");
        moreAppMedia5 = prefs.getString("more_app_media5", "");
        moreAppId6 = prefs.getInt("more_app_id6", -1);
        moreAppContentType6 = prefs.getInt("more_app_content_type6", -1);
        moreAppTitle6 = prefs.getString("more_app_title6", "");
        moreAppUrl6 = prefs.getString("more_app_url6", "");
        moreAppMedia6 = prefs.getString("more_app_media6", "");
        moreAppId7 = prefs.getInt("more_app_id7", -1);
        moreAppContentType7 = prefs.getInt("more_app_content_type7", -1);
        moreAppTitle7 = prefs.getString("more_app_title7", "");
        moreAppUrl7 = prefs.getString("more_app_url7", "");
        moreAppMedia7 = prefs.getString("more_app_media7", "");
        moreAppId8 = prefs.getInt("more_app_id8", -1);
        moreAppContentType8 = prefs.getInt("more_app_content_type8", -1);
        moreAppTitle8 = prefs.getString("more_app_title8", "");
        moreAppUrl8 = prefs.getString("more_app_url8", "");
        moreAppMedia8 = prefs.getString("more_app_media8", "");
        moreAppId9 = prefs.getInt("more_app_id9", -1);
        moreAppContentType9 = prefs.getInt("more_app_content_type9", -1);
        moreAppTitle9 = prefs.getString("more_app_title9", "");
        moreAppUrl9 = prefs.getString("more_app_url9", "");
        moreAppMedia9 = prefs.getString("more_app_media9", "");
        moreAppId10 = prefs.getInt("more_app_id10", -1);
        moreAppContentType10 = prefs.getInt("more_app_content_type10", -1);
        moreAppTitle10 = prefs.getString("more_app_title10", "");
        moreAppUrl10 = prefs.getString("more_app_url10", "");
        moreAppMedia10 = prefs.getString("more_app_media10", "");
        moreAppId11 = prefs.getInt("more_app_id11", -1);
        moreAppContentType11 = prefs.getInt("more_app_content_type11", -1);
        moreAppTitle11 = prefs.getString("more_app_title11", "");
        moreAppUrl11 = prefs.getString("more_app_url11", "");
        moreAppMedia11 = prefs.getString("more_app_media11", "");
        moreAppId12 = prefs.getInt("more_app_id12", -1);
        moreAppContentType12 = prefs.getInt("more_app_content_type12", -1);
        moreAppTitle12 = prefs.getString("more_app_title12", "");
        moreAppUrl12 = prefs.getString("more_app_url12", "");
        moreAppMedia12 = prefs.getString("more_app_media12", "");
        moreAppId13 = prefs.getInt("more_app_id13", -1);
        moreAppContentType13 = prefs.getInt("more_app_content_type13", -1);
        moreAppTitle13 = prefs.getString("more_app_title13", "");
        moreAppUrl13 = prefs.getString("more_app_url13", "");
        moreAppMedia13 = prefs.getString("more_app_media13", "");
        moreAppId14 = prefs.getInt("more_app_id14", -1);
        moreAppContentType14 = prefs.getInt("more_app_content_type14", -1);
        moreAppTitle14 = prefs.getString("more_app_title14", "");
        moreAppUrl14 = prefs.getString("more_app_url14", "");
        moreAppMedia14 = prefs.getString("more_app_media14", "");
        moreAppId15 = prefs.getInt("more_app_id15", -1);
        moreAppContentType15 = prefs.getInt("more_app_content_type15", -1);
        moreAppTitle15 = prefs.getString("more_app_title15", "");
        moreAppUrl15 = prefs.getString("more_app_url15", "");
        moreAppMedia15 = prefs.getString("more_app_media15", "");
        moreAppId16 = prefs.getInt("more_app_id16", -1);
        moreAppContentType16 = prefs.getInt("more_app_content_type16", -1);
        moreAppTitle16 = prefs.getString("more_app_title16", "");
        moreAppUrl16 = prefs.getString("more_app_url16", "");
        moreAppMedia16 = prefs.getString("more_app_media16", "");

        // The RecyclerView shows the tiles; the adapter and layout manager must both be set on it
        // before the grid can display anything.
        recyclerView = findViewById(R.id.recycler_view);

        // The adapter is given photoItems, the same list object that populateItems fills and that
        // the tap handler indexes.
        photoAdapter = new PhotoAdapter(photoItems);

        // Two columns per row, so tile i sits in row i/2 and column i%2. For example, tile 5 is
        // the right-hand tile of the third row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Dividers are drawn between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is attached before populateItems runs; populateItems then adds to the same
        // list the adapter was built with.
        recyclerView.setAdapter(photoAdapter);


        // Taps are detected by an item-touch listener on the RecyclerView rather than inside the
        // adapter. The listener reports the adapter position, which is then used as an index into
        // photoItems.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView , new RecyclerItemClickListener.OnItemClickListener() {
            // Keeps the most recent tap's position so the ad-close callback, which runs later, can
            // read it. A newer tap overwrites it, so the callback always uses the latest tapped
            // position.
            public int position;

            public int getPosition() {
                return  position;
            }

            public void setPosition(int p) {
                position = p;
            }

            @Override
            public void onItemClick(View view, int position) {

                // The position must lie inside photoItems; it is valid because the adapter was
                // built on this same list.
                PhotoItem item = photoItems.get(position);

                setPosition(position);

                // A non-empty activity name selects the full-screen path. A null or empty name
                // falls through to the link handling below.
                if (item.getActivityName()!=null && !item.getActivityName().isEmpty()) {
                    // The interstitial is shown only if the cached one exists and has finished
                    // loading. Otherwise the photo opens at once, with no ad.
                    if(cachedInterstitial!=null && cachedInterstitial.isLoaded()){
                        // Then show the ad.
                        cachedInterstitial.setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed(){
                                // Reads the field set at tap time, then passes it as the
                                // "position" extra, the same key the direct path below uses.
                                int p = getPosition();
                                // Launch target activity as usual
                                Intent in = new Intent(MainActivity.this, FullScreenViewActivity.class);
                                in.putExtra("position", p);
                                startActivity(in);
                            }
                        });
                        // The photo is not opened here; the launch is deferred to onAdClosed
                        // above.
                        cachedInterstitial.show();

                    }else{
                        // With no ready ad, the activity starts from the tapped view's context
                        // using the parameter position, under the same "position" extra.
                        Intent in = new Intent(view.getContext(), FullScreenViewActivity.class);
                        in.putExtra("position", position);
                        view.getContext().startActivity(in);
                    }
                } else {
                    // An empty link makes the tap do nothing.
                    if (!item.getUrl().isEmpty()) {
                        String linkUrl = item.getUrl();
                        if (linkUrl.startsWith("http://") || linkUrl.startsWith("https://")) {
                            // ACTION_VIEW on an http or https URI lets the system choose which
                            // installed app handles the link.
                            Intent i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(linkUrl));
                            startActivity(i);
                        } else if (linkUrl.startsWith("market://")) {
                            // Open the store app, falling back to the web store page
                            String appInfo[] = linkUrl.split("=");
                            String packageName = appInfo[1];
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("market://details?id="
                                                + packageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                // If no installed app handles market: URIs, startActivity throws
                                // ActivityNotFoundException, and the same package is opened on the
                                // Play Store web page instead.
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id="
                                                + packageName)));
                            }
                        } else {
                            if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")){
                                linkUrl = "http://" + linkUrl;
                            }
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                            startActivity(i);
                        }
                    }

                }

            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Runs after the tap listener is attached and after the slot fields are set, both of which
        // it relies on.
        populateItems();

        final View blankView = findViewById(R.id.blankView);
        // The banner and blankView are always shown and hidden together.
        final AdView adView = findViewById(R.id.adView);
        // The request is sent first and the banner is then hidden. It stays GONE until onAdLoaded,
        // so a load that never succeeds leaves no empty banner space.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);
        blankView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            // A failed load changes nothing, so both views stay hidden.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded(){
               // Only a banner that is still hidden triggers the change. On later loads both views
               // are already visible and are left as they are.
               if (adView.getVisibility() == View.GONE) {
                   blankView.setVisibility(View.VISIBLE);
                   adView.setVisibility(View.VISIBLE);
               }
            }
        });

    }

    /**
     * Runs after onCreate and again each time the activity returns to the foreground, so the
     * counter and the interstitial are refreshed on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A missing key defaults to 1, so the first resume stores 2 and each later resume adds
        // one. apply() updates the in-memory value at once and writes to disk in the background.
        processLoginCount = prefs.getInt("processLogin", 1) ;
        processLoginCount ++;
        prefsEditor = prefs.edit();
        prefsEditor.putInt("processLogin", processLoginCount);
        prefsEditor.apply();

        // Reuses an interstitial already cached by InterstitialAdManager. If none exists, a
        // manager is created instead and cachedInterstitial stays null for this resume, so taps
        // open photos without an ad until a later resume finds a cached one.
        cachedInterstitial = InterstitialAdManager.getCached();
        if (cachedInterstitial==null) {
            interstitialManager = new InterstitialAdManager(MainActivity.this,
                    getResources().getString(R.string.inter_ad_unit_id));
        }
    }

    /**
     * Builds the tiles in a fixed order: 29 bundled asset images, with up to seven stored-slot
     * tiles inserted at set points. Both PhotoRegistry lists are cleared first, and each add to
     * photoItems is paired with an add of its media and link, so registry index i describes tile
     * i.
     */
    private void populateItems() {
        PhotoRegistry.mediaUrls.clear();
        PhotoRegistry.linkUrls.clear();
        // Asset tiles use type 0, an empty title and link, the asset URI as media, and
        // "FullScreenViewActivity" as the last argument. Their registry link is empty.
        PhotoItem photoItem1 = new PhotoItem(0,"","","file:///android_asset/e1b11862-7c0c-4820-a88d-74c154c06b69.png", "FullScreenViewActivity");
        photoItems.add(photoItem1);
        PhotoRegistry.mediaUrls.add("file:///android_asset/e1b11862-7c0c-4820-a88d-74c154c06b69.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem2 = new PhotoItem(0,"","","file:///android_asset/a84fbe63-7431-45b8-b8b5-216c2a8027c3.png", "FullScreenViewActivity");
        photoItems.add(photoItem2);
        PhotoRegistry.mediaUrls.add("file:///android_asset/a84fbe63-7431-45b8-b8b5-216c2a8027c3.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem3 = new PhotoItem(0,"","","file:///android_asset/94dcac05-cd8b-409c-8f33-aaf5f95a1ae8.png", "FullScreenViewActivity");
        photoItems.add(photoItem3);
        PhotoRegistry.mediaUrls.add("file:///android_asset/94dcac05-cd8b-409c-8f33-aaf5f95a1ae8.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem4 = new PhotoItem(0,"","","file:///android_asset/1a30e353-f34a-497b-b576-bbf237460da2.png", "FullScreenViewActivity");
        photoItems.add(photoItem4);
        PhotoRegistry.mediaUrls.add("file:///android_asset/1a30e353-f34a-497b-b576-bbf237460da2.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem5 = new PhotoItem(0,"","","file:///android_asset/67a5dc45-516f-45ad-b2ca-5f1a01839d84.png", "FullScreenViewActivity");
        photoItems.add(photoItem5);
        PhotoRegistry.mediaUrls.add("file:///android_asset/67a5dc45-516f-45ad-b2ca-5f1a01839d84.png");
        PhotoRegistry.linkUrls.add("");

        // Content slot 1 follows the first five assets and sits at position 5 when present. When
        // it is absent, every later tile moves up one place; for example, the next asset takes
        // position 5 instead of 6. Stored-slot tiles pass an empty last argument along with their
        // stored link.
        if (nativeContentType1!=-1) {
            PhotoItem photoItem6 = new PhotoItem(nativeContentType1,nativeContentTitle1,nativeContentUrl1, nativeContentMedia1,"");
            photoItems.add(photoItem6);
            PhotoRegistry.mediaUrls.add(nativeContentMedia1);
            PhotoRegistry.linkUrls.add(nativeContentUrl1);
        }

        PhotoItem photoItem6 = new PhotoItem(0,"","","file:///android_asset/30e90e87-f432-4663-861f-cf0f332c1e7c.png", "FullScreenViewActivity");
        photoItems.add(photoItem6);
        PhotoRegistry.mediaUrls.add("file:///android_asset/30e90e87-f432-4663-861f-cf0f332c1e7c.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem7 = new PhotoItem(0,"","","file:///android_asset/795cfed8-9318-4505-b576-43a546976257.png", "FullScreenViewActivity");
        photoItems.add(photoItem7);
        PhotoRegistry.mediaUrls.add("file:///android_asset/795cfed8-9318-4505-b576-43a546976257.png");
        PhotoRegistry.linkUrls.add("");
        // Image slots 1 and 2 follow the seventh asset. With every earlier slot present, they land
        // at positions 8 and 9.
        if (nativeImageType1!=-1) {
            PhotoItem photoItem8 = new PhotoItem(nativeImageType1,nativeImageTitle1,nativeImageUrl1, nativeImageMedia1,"");
            photoItems.add(photoItem8);
            PhotoRegistry.mediaUrls.add(nativeImageMedia1);
            PhotoRegistry.linkUrls.add(nativeImageUrl1);
        }
        if (nativeImageType2!=-1) {
            PhotoItem photoItem8 = new PhotoItem(nativeImageType2,nativeImageTitle2,nativeImageUrl2, nativeImageMedia2,"");
            photoItems.add(photoItem8);
            PhotoRegistry.mediaUrls.add(nativeImageMedia2);
            PhotoRegistry.linkUrls.add(nativeImageUrl2);
        }
        PhotoItem photoItem8 = new PhotoItem(0,"","","file:///android_asset/3791d018-2a43-4d71-966a-67049d58aacf.png", "FullScreenViewActivity");
        photoItems.add(photoItem8);
        PhotoRegistry.mediaUrls.add("file:///android_asset/3791d018-2a43-4d71-966a-67049d58aacf.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem9 = new PhotoItem(0,"","","file:///android_asset/53b93f36-2fab-426f-b113-c4fc3aa2e1c9.png", "FullScreenViewActivity");
        photoItems.add(photoItem9);
        PhotoRegistry.mediaUrls.add("file:///android_asset/53b93f36-2fab-426f-b113-c4fc3aa2e1c9.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem10 = new PhotoItem(0,"","","file:///android_asset/781173d1-7bb4-408f-a5f2-ee40ac057fb8.png", "FullScreenViewActivity");
        photoItems.add(photoItem10);
        PhotoRegistry.mediaUrls.add("file:///android_asset/781173d1-7bb4-408f-a5f2-ee40ac057fb8.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem11 = new PhotoItem(0,"","","file:///android_asset/8ce16e2d-3933-44fb-a254-62843548e7f4.png", "FullScreenViewActivity");
        photoItems.add(photoItem11);
        PhotoRegistry.mediaUrls.add("file:///android_asset/8ce16e2d-3933-44fb-a254-62843548e7f4.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem12 = new PhotoItem(0,"","","file:///android_asset/1ff6472f-67b1-404a-ae96-b37c86c01193.png", "FullScreenViewActivity");
        photoItems.add(photoItem12);
        PhotoRegistry.mediaUrls.add("file:///android_asset/1ff6472f-67b1-404a-ae96-b37c86c01193.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem13 = new PhotoItem(0,"","","file:///android_asset/73d6ff30-64a8-4f1b-979f-5be8af8d8edf.png", "FullScreenViewActivity");
        photoItems.add(photoItem13);
        PhotoRegistry.mediaUrls.add("file:///android_asset/73d6ff30-64a8-4f1b-979f-5be8af8d8edf.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem14 = new PhotoItem(0,"","","file:///android_asset/e4069f2f-4168-44d4-89b2-e649fd12f5ea.png", "FullScreenViewActivity");
        photoItems.add(photoItem14);
        PhotoRegistry.mediaUrls.add("file:///android_asset/e4069f2f-4168-44d4-89b2-e649fd12f5ea.png");
        PhotoRegistry.linkUrls.add("");

        // Content slots 2 and 3 follow the fourteenth asset. With every earlier slot present, they
        // land at positions 17 and 18.
        if (nativeContentType2!=-1) {
            PhotoItem photoItem15 = new PhotoItem(nativeContentType2,nativeContentTitle2,nativeContentUrl2, nativeContentMedia2,"");
            photoItems.add(photoItem15);
            PhotoRegistry.mediaUrls.add(nativeContentMedia2);
            PhotoRegistry.linkUrls.add(nativeContentUrl2);
        }
        if (nativeContentType3!=-1) {
            PhotoItem photoItem15 = new PhotoItem(nativeContentType3,nativeContentTitle3,nativeContentUrl3, nativeContentMedia3,"");
            photoItems.add(photoItem15);
            PhotoRegistry.mediaUrls.add(nativeContentMedia3);
            PhotoRegistry.linkUrls.add(nativeContentUrl3);
        }
        PhotoItem photoItem15 = new PhotoItem(0,"","","file:///android_asset/dd376af3-9fd3-46bc-a71c-e0af55740245.png", "FullScreenViewActivity");
        photoItems.add(photoItem15);
        PhotoRegistry.mediaUrls.add("file:///android_asset/dd376af3-9fd3-46bc-a71c-e0af55740245.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem16 = new PhotoItem(0,"","","file:///android_asset/c833497f-fdf6-4066-8b45-3b953d1effed.png", "FullScreenViewActivity");
        photoItems.add(photoItem16);
        PhotoRegistry.mediaUrls.add("file:///android_asset/c833497f-fdf6-4066-8b45-3b953d1effed.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem17 = new PhotoItem(0,"","","file:///android_asset/dc3da637-ab31-43f0-847b-7fabb9208eec.png", "FullScreenViewActivity");
        photoItems.add(photoItem17);
        PhotoRegistry.mediaUrls.add("file:///android_asset/dc3da637-ab31-43f0-847b-7fabb9208eec.png");
        PhotoRegistry.linkUrls.add("");
        // Image slots 3 and 4 follow the seventeenth asset, at positions 22 and 23 when all
        // earlier slots are present. Slot 3 is gated by nativeContentImageType3 but takes its
        // title, link and media from the nativeImage slot 3 fields.
        if (nativeContentImageType3!=-1) {
            PhotoItem photoItem18 = new PhotoItem(nativeContentImageType3,nativeImageTitle3,nativeImageUrl3, nativeImageMedia3,"");
            photoItems.add(photoItem18);
            PhotoRegistry.mediaUrls.add(nativeImageMedia3);
            PhotoRegistry.linkUrls.add(nativeImageUrl3);
        }
        if (nativeImageType4!=-1) {
            PhotoItem photoItem18 = new PhotoItem(nativeImageType4,nativeImageTitle4,nativeImageUrl4, nativeImageMedia4,"");
            photoItems.add(photoItem18);
            PhotoRegistry.mediaUrls.add(nativeImageMedia4);
            PhotoRegistry.linkUrls.add(nativeImageUrl4);
        }
        // The last twelve assets end the list. With all seven slots present the grid holds 36
        // tiles, and with none it holds 29, so these assets take positions 24 to 35 or 17 to 28.
        PhotoItem photoItem18 = new PhotoItem(0,"","","file:///android_asset/6b1e21f9-e6da-489e-affb-bc79a1fc2551.png", "FullScreenViewActivity");
        photoItems.add(photoItem18);
        PhotoRegistry.mediaUrls.add("file:///android_asset/6b1e21f9-e6da-489e-affb-bc79a1fc2551.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem19 = new PhotoItem(0,"","","file:///android_asset/4bbe0531-e062-41f9-b505-abbeb758e136.png", "FullScreenViewActivity");
        photoItems.add(photoItem19);
        PhotoRegistry.mediaUrls.add("file:///android_asset/4bbe0531-e062-41f9-b505-abbeb758e136.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem20 = new PhotoItem(0,"","","file:///android_asset/3863a19e-3e45-4ad7-ac2f-d3774322f489.png", "FullScreenViewActivity");
        photoItems.add(photoItem20);
        PhotoRegistry.mediaUrls.add("file:///android_asset/3863a19e-3e45-4ad7-ac2f-d3774322f489.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem21 = new PhotoItem(0,"","","file:///android_asset/d17063d4-384c-4ed9-b784-bcb3dca6615f.png", "FullScreenViewActivity");
        photoItems.add(photoItem21);
        PhotoRegistry.mediaUrls.add("file:///android_asset/d17063d4-384c-4ed9-b784-bcb3dca6615f.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem22 = new PhotoItem(0,"","","file:///android_asset/b46136f1-23fc-4851-8c3f-24b13e09616d.png", "FullScreenViewActivity");
        photoItems.add(photoItem22);
        PhotoRegistry.mediaUrls.add("file:///android_asset/b46136f1-23fc-4851-8c3f-24b13e09616d.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem23 = new PhotoItem(0,"","","file:///android_asset/c5083fdd-b0d7-4635-87bf-826df178b8c7.png", "FullScreenViewActivity");
        photoItems.add(photoItem23);
        PhotoRegistry.mediaUrls.add("file:///android_asset/c5083fdd-b0d7-4635-87bf-826df178b8c7.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem24 = new PhotoItem(0,"","","file:///android_asset/68710765-bd0b-49a7-9a43-ff884ae685f9.png", "FullScreenViewActivity");
        photoItems.add(photoItem24);
        PhotoRegistry.mediaUrls.add("file:///android_asset/68710765-bd0b-49a7-9a43-ff884ae685f9.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem25 = new PhotoItem(0,"","","file:///android_asset/79ba896b-d605-4514-9945-b9bcf6d4de4a.png", "FullScreenViewActivity");
        photoItems.add(photoItem25);
        PhotoRegistry.mediaUrls.add("file:///android_asset/79ba896b-d605-4514-9945-b9bcf6d4de4a.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem26 = new PhotoItem(0,"","","file:///android_asset/5d8fb73c-a850-4b9e-b8fb-a68748bf0283.png", "FullScreenViewActivity");
        photoItems.add(photoItem26);
        PhotoRegistry.mediaUrls.add("file:///android_asset/5d8fb73c-a850-4b9e-b8fb-a68748bf0283.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem27 = new PhotoItem(0,"","","file:///android_asset/3f8536ca-4081-4a2f-93d4-6e67011a0b19.png", "FullScreenViewActivity");
        photoItems.add(photoItem27);
        PhotoRegistry.mediaUrls.add("file:///android_asset/3f8536ca-4081-4a2f-93d4-6e67011a0b19.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem28 = new PhotoItem(0,"","","file:///android_asset/7043ed45-ad4a-48fc-80ce-690280102368.png", "FullScreenViewActivity");
        photoItems.add(photoItem28);
        PhotoRegistry.mediaUrls.add("file:///android_asset/7043ed45-ad4a-48fc-80ce-690280102368.png");
        PhotoRegistry.linkUrls.add("");
        PhotoItem photoItem29 = new PhotoItem(0,"","","file:///android_asset/6f95b1a1-648d-4535-a2b1-d049ca461abc.png", "FullScreenViewActivity");
        photoItems.add(photoItem29);
        PhotoRegistry.mediaUrls.add("file:///android_asset/6f95b1a1-648d-4535-a2b1-d049ca461abc.png");
        PhotoRegistry.linkUrls.add("");

    }
}
