/*
 * Shows each category as a RecyclerView row with its name and a padded item count in light Roboto.
 * Tapping a row's card opens GujaratiQuotesActivity filtered by that category. Every holder builds
 * a native ad layout inside the row's ad container at creation. The row at position 2 loads a new
 * NativeAd into that layout on each bind, and every other row hides the container. The inner
 * holder reads the adapter's context, so the constructor must run before any holder is made.
 */
package com.zaldavia.gujaratistatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.zaldavia.gujaratistatus.Activity.GujaratiQuotesActivity;
import com.zaldavia.gujaratistatus.Model.GujaratiCategory;
import com.zaldavia.gujaratistatus.R;
import com.zaldavia.gujaratistatus.utility.RoundImage;

import java.util.ArrayList;
import java.util.List;

public class GujaratiCategoriesListAdapter extends RecyclerView.Adapter<GujaratiCategoriesListAdapter.ImageHolder>{

    /**
     * Shared by the inner holders for inflation and by binds for fonts, ads and activity launches.
     */
    Context context;
    int layoutResourceId;
    private int lastPosition = -1;
    private RoundImage roundedImage;

    /**
     * The constructor overwrites this with the caller's list itself, not a copy.
     */
    ArrayList<GujaratiCategory> data = new ArrayList<GujaratiCategory>();

    /**
     * Keeps a row's views and the NativeAd and AdChoicesView it last showed, so a rebind at
     * position 2 can release them.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public TextView txtName, imgCat, txtCounter;
        public LinearLayout nativeAdContainer;
        public LinearLayout adView;
        public LayoutInflater inflater;
        public AdChoicesView adChoicesView;
        public CardView cv_cat_list;
        public NativeAd nativeAd;
        public ImageHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.CatName);
            imgCat = (TextView) itemView.findViewById(R.id.imgCat);
            txtCounter = (TextView) itemView.findViewById(R.id.txtCounter);
            cv_cat_list = (CardView) itemView.findViewById(R.id.cv_cat_list);

            nativeAdContainer = (LinearLayout) itemView.findViewById(R.id.nativeads);

            // Reads the outer adapter's context; the ad layout is added once, by hand, so recycled
            // holders keep a single ad view.
            inflater = LayoutInflater.from(context);
            adView = (LinearLayout) inflater.inflate (R.layout.gujarati_ads, nativeAdContainer, false);
            nativeAdContainer.addView(adView);

        }
    }


    public GujaratiCategoriesListAdapter(Context context, ArrayList<GujaratiCategory> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row layout is inflated detached so it picks up RecyclerView layout params before the
        // RecyclerView attaches it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gujarati_category_items, viewGroup, false);
        ImageHolder imageHolder = new ImageHolder(view);
        return imageHolder;
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, final int position) {

        Typeface normalfont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");

        holder.txtName.setTypeface(normalfont);
        holder.txtCounter.setTypeface(normalfont);

        // Valid for any position the RecyclerView passes, since getItemCount returns data.size().
        GujaratiCategory gc = data.get(position);
        holder.txtName.setText(gc.getName());
        // The padding yields, for a count of 7, the text "   7   ".
        holder.txtCounter.setText("   "+gc.getCount()+"   ");

        holder.cv_cat_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind; the category name is sent as the
                // "category" extra with mode "isCategory", which the author adapter replaces with
                // "name" and "isAuthor".
                GujaratiCategory gc2 = data.get(position);
                Intent categoryView = new Intent(context, GujaratiQuotesActivity.class);
                categoryView.putExtra("category", gc2.getName());
                categoryView.putExtra("mode","isCategory");
                context.startActivity(categoryView);
            }
        });

        // Index 2 is the third category; shorter lists never show or request an ad.
        if(position == 2){

            // The earlier ad of this holder and its AdChoices view are released first.
            if (holder.nativeAd != null) {
                holder.nativeAd.unregisterView();
                holder.nativeAd.destroy();
                ((LinearLayout) holder.adView.findViewById(R.id.ad_choices_container)).removeView(holder.adChoicesView);
                holder.adChoicesView = null;
            }
            // A new ad replaces the released one each time position 2 is bound.
            holder.nativeAd = new NativeAd(context, context.getString(R.string.fb_native_ad_unit_id));
            holder.nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Clears this ad's earlier view registration before the fresh one made at the
                    // end of this callback.
                    if (holder.nativeAd != null) {
                        holder.nativeAd.unregisterView();
                    }

                    ImageView nativeAdIcon = (ImageView) holder.adView.findViewById(R.id.native_ad_icon);

                    TextView nativeAdTitle = (TextView) holder.adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) holder.adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) holder.adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) holder.adView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) holder.adView.findViewById(R.id.native_ad_call_to_action);
                    // Texts are taken from the loaded ad; the icon is downloaded into its
                    // ImageView, and the MediaView is pointed at the ad.
                    nativeAdTitle.setText(holder.nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(holder.nativeAd.getAdSocialContext());
                    nativeAdBody.setText(holder.nativeAd.getAdBody());
                    nativeAdCallToAction.setText(holder.nativeAd.getAdCallToAction());
                    NativeAd.downloadAndDisplayImage(holder.nativeAd.getAdIcon(), nativeAdIcon);
                    nativeAdMedia.setNativeAd(holder.nativeAd);
                    // Created once for each ad.
                    if (holder.adChoicesView == null) {
                        LinearLayout adChoicesContainer = (LinearLayout) holder.adView.findViewById(R.id.ad_choices_container);
                        holder.adChoicesView = new AdChoicesView(context, holder.nativeAd, true);
                        adChoicesContainer.addView(holder.adChoicesView, 0);
                    }
                    // The whole container is registered as the ad view, but only the title and the
                    // button respond to clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    holder.nativeAd.registerViewForInteraction(holder.nativeAdContainer, clickableViews);




                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Loading is asynchronous, so the container may show old or empty views until
            // onAdLoaded fills them.
            holder.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
            holder.nativeAdContainer.setVisibility(View.VISIBLE);
        }else {
            // Hides the ad slot; the holder keeps its last NativeAd until it is bound at position
            // 2 again.
            holder.nativeAdContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Zero categories means no rows and no ad.
        return data.size();
    }

}
