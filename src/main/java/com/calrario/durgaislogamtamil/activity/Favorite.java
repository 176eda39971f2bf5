/*
 * Lists stored favourites from DatabaseHandler.getAllFavorites, or shows an empty-state layout
 * when there are none. A banner ad is requested and first hidden or shown according to
 * ConnectionDetector, after which the load callbacks show or hide it again. Each row shows the
 * entry's description, a share button that sends a fixed promotional text with the store link, and
 * a favourite icon that reflects whether the entry's id is in table_favorites. Tapping a filled
 * icon deletes that favourite and finishes the activity instead of redrawing the list in place.
 */
package com.calrario.durgaislogamtamil.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.Message;
import com.calrario.durgaislogamtamil.ConnectionDetector;
import com.calrario.durgaislogamtamil.R;
import com.calrario.durgaislogamtamil.database.DatabaseHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Favorite extends AppCompatActivity {

    ListAdapter adapter;
    ArrayList<Message> word;
    DatabaseHandler db;
    ListView catagory_list;
    ImageView back;
    AdView adView;
    LinearLayout No_Notification;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite);




        No_Notification = findViewById(R.id.no_notify);
        adView=findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .addKeyword("game")
                .addKeyword("education")
                .addKeyword("lifestyle")
                .addKeyword("tools")
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addKeyword("family")
                .build();
        adView.loadAd(adRequest1);
        ConnectionDetector cd=new ConnectionDetector(this);
        // This sets only the initial visibility; the listener below overrides it once the load
        // succeeds or fails.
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
    
        catagory_list = findViewById(R.id.catagory_list);


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //DataBase
        db = new DatabaseHandler(getApplicationContext());
        // Loaded once in onCreate; the list is not refreshed while this activity stays open.
        word=db.getAllFavorites();


        // With no favourites, the list is hidden and the no_notify layout is shown in its place,
        // and no adapter is attached.
        if (word.size() != 0) {
            catagory_list.setVisibility(View.VISIBLE);
            No_Notification.setVisibility(View.GONE);
            adapter = new ListAdapter(this, word);
            catagory_list.setAdapter(adapter);
        } else {
            catagory_list.setVisibility(View.GONE);
            No_Notification.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public class ListAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Message> objlist;

        /**
         * Each getView call overwrites these fields, so they refer to the most recently inflated
         * row; the click handlers use the position and the local fav captured for their own row.
         */
        TextView txt;
        ImageView share;


        public ListAdapter(Context context, ArrayList<Message> objlist) {

            this.context = context;
            this.objlist = objlist;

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
            txt.setText(objlist.get(position).getDescription());
            share=customView.findViewById(R.id.share);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The shared text contains only the app name and the store link for this
                    // package, not the row's description.
                    String shareBody ="Hi This is Best App I ever seen ,Try it Friends \n\n"+ " Check below "+ getString(R.string.app_name)   + " Link in our app " +getString(R.string.app_name)+ " ,please click below link to install our app, " + "\n http://play.google.com/store/apps/details?id="+getPackageName()+"\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                           getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });
            final ImageView fav = customView.findViewById(R.id.favorite_icon);

            // The numeric id is turned into a string key for isExist; an id found in
            // table_favorites gets the filled icon, anything else the outline.
            if (db.isExist("table_favorites", ""+objlist.get(position).getId())) {
                fav.setImageResource(R.drawable.ic_fav);
            } else {
                fav.setImageResource(R.drawable.ic_fav_outline);
            }
            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Existence is checked again at tap time, so a tap does nothing if the id is
                    // no longer stored. After the delete the screen finishes, and the removed row
                    // is not taken out of the list.
                    if (db.isExist("table_favorites", ""+objlist.get(position).getId())){
                        db.deleteFavorites(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_outline);
                        Toast.makeText(Favorite.this, "  remove from favorites list", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
            return customView;
        }

    }
}
