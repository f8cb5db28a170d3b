/*
 * Binds a list of GujaratiQuote items into RecyclerView rows, each showing a title, the quote text
 * and a padded category in a Roboto Light typeface. Every row is inflated from
 * gujarati_quote_items and also gets its own gujarati_ads layout inside its nativeads container.
 * That container is shown, and filled by a Facebook NativeAd loaded asynchronously, only for
 * position 2. Tapping a row's quote card stores the adapter's whole list in Global.quoteList and
 * then starts GujaratiViewpagerActitvity with the tapped index, so the pager reads its position
 * against that shared list.
 */
package com.zaldavia.gujaratistatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.zaldavia.gujaratistatus.Activity.GujaratiViewpagerActitvity;
import com.zaldavia.gujaratistatus.Model.GujaratiQuote;
import com.zaldavia.gujaratistatus.R;
import com.zaldavia.gujaratistatus.utility.Global;
import com.zaldavia.gujaratistatus.utility.RoundImage;

import java.util.ArrayList;
import java.util.List;

public class GujaratiQuotesListAdapter extends RecyclerView.Adapter<GujaratiQuotesListAdapter.ImageHolder> {
    /**
     * Replaced by the caller's list in the constructor. The same reference is handed to
     * Global.quoteList on click, and getItemCount reads its size.
     */
    ArrayList<GujaratiQuote> data = new ArrayList<>();
    /**
     * Used for fonts, ad creation, inflation inside the holder and starting activities. The inner
     * holder class reads it when it is built, so it must already be set, which the constructor
     * does.
     */
    Context context;

    private RoundImage roundedImage;
    private int lastPosition = -1;


    /**
     * Non-static inner class so it can use the adapter's context. It caches the row's views and
     * owns at most one NativeAd and one AdChoicesView at a time.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {

        public LayoutInflater inflater;

        /**
         * Null until a successful ad load adds one. It is reset to null when the ad is replaced,
         * so the next load adds a fresh view.
         */
        public AdChoicesView adChoicesView;

        public TextView txtQuote, imgIcon, txtTitle, txtCategory;

        public LinearLayout cv_quote_list, adView, nativeAdContainer;

        /**
         * The ad currently tied to this holder. Only a bind of position 2 ever sets it.
         */
        public NativeAd nativeAd;
        public ImageHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            imgIcon = (TextView) itemView.findViewById(R.id.imgIcon);
            txtQuote = (TextView) itemView.findViewById(R.id.txtQuote);
            txtCategory = (TextView) itemView.findViewById(R.id.txtCategory);
            cv_quote_list = (LinearLayout) itemView.findViewById(R.id.cv_quote_list);

            nativeAdContainer = (LinearLayout) itemView.findViewById(R.id.nativeads);
            inflater = LayoutInflater.from(context);
            // Inflated with attachToRoot false and then added explicitly, so each holder's ad
            // layout is attached exactly once, whether or not the row will ever show an ad.
            adView = (LinearLayout) inflater.inflate(R.layout.gujarati_ads, nativeAdContainer, false);
            nativeAdContainer.addView(adView);
        }
    }

    /**
     * Keeps the given list by reference rather than copying it.
     */
    public GujaratiQuotesListAdapter(Context context,ArrayList<GujaratiQuote> data){
        this.context=context;
        this.data = data;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gujarati_quote_items, parent, false);

        return new ImageHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ImageHolder holder, final int position) {

        // The typeface is loaded from assets again on every bind, and all three text views share
        // it.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");

        holder.txtTitle.setTypeface(tf);
        holder.txtTitle.setTextSize(16);

        holder.txtQuote.setTypeface(tf);
        holder.txtQuote.setTextSize(16);

        holder.txtCategory.setTypeface(tf);
        holder.txtCategory.setTextSize(14);

        lastPosition = position;

        final GujaratiQuote c = data.get(position);
        holder.txtTitle.setText(c.getName());
        holder.txtQuote.setText(c.getQuote());

        // One space on each side pads the label. For example, "Love" is shown as " Love ".
        holder.txtCategory.setText("  "+c.getCategory()+"  ");

        // The third row shows a native ad under its quote
        if(position == 2) {
            // A fresh NativeAd is made on each bind of position 2; the earlier one held by this
            // holder and its AdChoices view are released first.
            if (holder.nativeAd != null) {
                holder.nativeAd.unregisterView();
                holder.nativeAd.destroy();
                ((LinearLayout) holder.adView.findViewById(R.id.ad_choices_container)).removeView(holder.adChoicesView);
                holder.adChoicesView = null;
            }
            // The ad unit id comes from a string resource, so it can change without touching this
            // code.
            holder.nativeAd = new NativeAd(context, context.getString(R.string.fb_native_ad_unit_id));
            holder.nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Clears any earlier view registration before the views are wired again at the
                    // end of this callback.
                    if (holder.nativeAd != null) {
                        holder.nativeAd.unregisterView();
                    }

                    // Set up native ad views
                    ImageView nativeAdIcon = (ImageView) holder.adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) holder.adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) holder.adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) holder.adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) holder.adView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) holder.adView.findViewById(R.id.native_ad_call_to_action);

                    // Set up native ad view data
                    nativeAdTitle.setText(holder.nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(holder.nativeAd.getAdSocialContext());
                    nativeAdBody.setText(holder.nativeAd.getAdBody());
                    nativeAdCallToAction.setText(holder.nativeAd.getAdCallToAction());

                    // Get ICON
                    NativeAd.downloadAndDisplayImage(holder.nativeAd.getAdIcon(), nativeAdIcon);

                    // Get Image
                    nativeAdMedia.setNativeAd(holder.nativeAd);

                    // Add the AdChoices view once
                    if (holder.adChoicesView == null) {
                        // Index 0 puts the AdChoices view first in its container.
                        LinearLayout adChoicesContainer = (LinearLayout) holder.adView.findViewById(R.id.ad_choices_container);
                        holder.adChoicesView = new AdChoicesView(context, holder.nativeAd, true);
                        adChoicesContainer.addView(holder.adChoicesView, 0);

                    }
                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // The whole nativeAdContainer is registered as the ad view, but only the title
                    // and the call-to-action button are click targets.
                    holder.nativeAd.registerViewForInteraction(
                            holder.nativeAdContainer,
                            clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            // loadAd returns at once. The container below becomes visible right away and is filled
            // when onAdLoaded runs. If onError fires instead, nothing fills it.
            holder.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
            holder.nativeAdContainer.setVisibility(View.VISIBLE);
            holder.cv_quote_list.setVisibility(View.VISIBLE);
        }
        else {
            // GONE, not INVISIBLE, so rows without an ad take no space for the container.
            holder.nativeAdContainer.setVisibility(View.GONE);
            holder.cv_quote_list.setVisibility(View.VISIBLE);
        }

        // Set again on every bind so the listener captures this bind's position.
        holder.cv_quote_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the adapter's list by reference. No copy is made, so the pager sees this
                // exact list.
                Global.quoteList = data;
                Intent intent = new Intent(context, GujaratiViewpagerActitvity.class);
                // The pager gets only the index; it must match the list just stored in
                // Global.quoteList.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the item, so moving an item changes its id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position. The position-2 holder therefore keeps its ad objects across binds, and no
        // other row's holder ever carries an ad.
        return position;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return data.size();
    }

}
