/*
 * Shows the entries of one type, taken from the TYPE intent extra, as a list with share and
 * favourite toggles. onCreate finds the views, calls initUIControls to create adp, prepares the
 * database through a second MessagesAdapter, and then getWord reads id, type and quotes from
 * getMessageList(Type) into Messages. A banner, an interstitial and a rewarded video are
 * requested. After finish, the interstitial is shown if loaded when back is pressed, and the
 * rewarded video when the back icon is tapped. Favourite state lives in DatabaseHandler, and each
 * row's icon toggles it by id.
 */
package com.calrario.durgaislogamtamil.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.calrario.durgaislogamtamil.ConnectionDetector;
import com.calrario.durgaislogamtamil.R;
import com.calrario.durgaislogamtamil.database.DatabaseHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    ImageView Back;
    String Type;

    ListView catagory_list;
    MessagesAdapter adp,dbAdp;
    ArrayList<Message> word;
    ArrayList<Message> subword;
    Message message;
    ListAdapter adapter;
    InterstitialAd interstitial;
    AdView adView;
    AdRequest adRequest;
    ImageView favorite;
    DatabaseHandler db;
    RewardedVideoAd mAd;

    /**
     * Shows the rewarded video only when it has been created and has finished loading; otherwise
     * the call does nothing.
     */
    public void showvideo()
    {
        if(mAd!=null)
        {
            if (mAd.isLoaded()) {
                mAd.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        db = new DatabaseHandler(this);

        // Null if the starting intent carries no TYPE; the same value is used as the title and as
        // the argument to getMessageList.
        Type = getIntent().getStringExtra("TYPE");
       
        TextView Title=findViewById(R.id.title);
        Title.setText(Type);


        Back=findViewById(R.id.back);
        favorite=findViewById(R.id.favorite);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Favorite.class));

            }
        });

        message = new Message();
        initUIControls();
        dbAdp=new MessagesAdapter(this);
        // createDatabase, open and close on dbAdp all run before getWord reads through adp, so
        // whatever createDatabase sets up is in place first.
        dbAdp.createDatabase();
        dbAdp.open();
        dbAdp.close();


        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish comes first and the video is shown from the same click afterwards; if the
                // video is not loaded, the tap only closes the screen.
                showvideo();
            }
        });
        // Needs Type and adp, so it must stay after the TYPE read and initUIControls.
        word=getWord();
        this.adapter = new ListAdapter(this, word);
        catagory_list.setAdapter(adapter);
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .addKeyword("game")
                .addKeyword("education")
                .addKeyword("lifestyle")
                .addKeyword("tools")
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addKeyword("family")
                .build();
        adView.loadAd(adRequest);

        ConnectionDetector cd=new ConnectionDetector(this);
        // This sets only the initial visibility; the ad listener below shows or hides the banner
        // again when the load succeeds or fails.
        if (!cd.isConnectingToInternet())
        {
            adView.setVisibility(View.GONE);
        }
        else {
            adView.setVisibility(View.VISIBLE);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);

            }
        });

        interstitial = new InterstitialAd(MainActivity.this);


        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.intersitials));

        // Replaces the banner's request in the field with one that has no emulator test device;
        // this one is used for both the interstitial and the rewarded video.
        adRequest = new AdRequest.Builder()
                .addKeyword("game")
                .addKeyword("education")
                .addKeyword("lifestyle")
                .addKeyword("tools")
                .addKeyword("family")
                .build();

        interstitial.loadAd(adRequest);

        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.loadAd(getResources().getString(R.string.rewardedvideo), adRequest);

    }
    public void initUIControls() {
        catagory_list = findViewById(R.id.catagory_list);
        word = new ArrayList<Message>();
        subword = new ArrayList<Message>();
        adp = new MessagesAdapter(this);


    }
    /**
     * Requires adp and Type. For each row of getMessageList(Type), the id, type and quotes columns
     * become the Message id, type and description, quotes ending up as the text shown in the list.
     * The walk is moveToFirst followed by a getCount-bounded loop of moveToNext, so an empty
     * cursor gives an empty list. The cursor and adp are closed before returning.
     */
    public ArrayList<Message> getWord() {
        ArrayList<Message> objlist_msg = new ArrayList<Message>();

        adp.open();
        Cursor c = adp.getMessageList(Type);
        c.moveToFirst();

        for (int i = 0; i < c.getCount(); i++) {
            Message obj = new Message();
            int id = c.getInt(c.getColumnIndex("id"));
            Log.i("int", String.valueOf(id));
            String type = c.getString(c.getColumnIndex("type"));
            String description = c.getString(c.getColumnIndex("quotes"));

            obj.setId(id);
            obj.setType(type);
            obj.setDescription(description);

            objlist_msg.add(obj);


            c.moveToNext();
        }

        c.close();
        adp.close();
        return objlist_msg;
    }
    /**
     * Shows the interstitial only if it exists and has finished loading; called from onBackPressed
     * after finish.
     */
    public void showInterstitial() {
        if (interstitial != null){
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        showInterstitial();
    }

    /**
     * arraylist is a separate list filled with the same entries at construction; getCount, getItem
     * and getView all read objlist.
     */
    public class ListAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Message> objlist;
        public ArrayList<Message> arraylist;
        TextView txt;
        ImageView share;

        public ListAdapter(Context context, ArrayList<Message> objlist) {

            this.context = context;
            this.objlist = objlist;
            this.arraylist = new ArrayList<Message>();
            this.arraylist.addAll(objlist);
        }

        @Override
        public int getCount() {

            return objlist.size();

        }

        @Override
        public Object getItem(int position) {
            return objlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View customView = inflater.inflate(R.layout.catagory_list_raw, null);
            txt = customView.findViewById(R.id.text);
            share=customView.findViewById(R.id.share);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // Unlike the favourites screen, the shared text includes this row's
                    // description, placed right after the app name and followed by the store link
                    // for this package.
                    String shareBody =  getString(R.string.app_name) +objlist.get(position).getDescription()+"\n"
                            +" Check " + getString(R.string.app_name) +"\n\n"+" If You can't have  " + getString(R.string.app_name) + " ,please click below link to install our app, " + "\n http://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                           getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));

                }
            });


            txt.setText(objlist.get(position).getDescription());



            final ImageView fav = customView.findViewById(R.id.favorite_icon);
            // The id as a string is the key for table_favorites: a stored id shows the filled
            // icon, any other id the outline.
            if (db.isExist("table_favorites", ""+objlist.get(position).getId())) {
                fav.setImageResource(R.drawable.ic_fav);
            } else {
                fav.setImageResource(R.drawable.ic_fav_outline);
            }
            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles on each tap: a stored id is deleted, otherwise the whole Message is
                    // added. The icon and toast follow the new state without reloading the list.
                    if (db.isExist("table_favorites", ""+objlist.get(position).getId())){
                        db.deleteFavorites(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_outline);
                        Toast.makeText(MainActivity.this, "  remove from favorites list", Toast.LENGTH_SHORT).show();
                    }else {
                        db.addOneFavorite(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav);
                        Toast.makeText(MainActivity.this, "  added to favorites list", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return customView;

        }

    }
    
}
