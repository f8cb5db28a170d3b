/*
 * Builds one ViewPager page for each entry at its position in the shared Global.quoteList. The
 * quote is set in light Roboto at 18 and the author in italic Roboto. Each page it creates counts
 * toward a banner reload and asks GujaratiViewpagerActitvity to refresh its favorite state. For
 * that reason the activity's getInstance must return a live activity before the pager creates any
 * page.
 */
package com.zaldavia.gujaratistatus.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavia.gujaratistatus.Activity.GujaratiViewpagerActitvity;
import com.zaldavia.gujaratistatus.R;
import com.zaldavia.gujaratistatus.utility.Global;
import com.zaldavia.gujaratistatus.utility.RoundImage;

/**
 * Pages through the quotes in Global.quoteList, one page per quote, and also drives the host
 * activity's ad and favorite display.
 */
public class GujaratiCustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private RoundImage roundedImage;
    /**
     * The count lives on the adapter, so it carries across positions and swipe directions rather
     * than being tied to one page.
     */
    int pagesSinceAdReload = 0;

    public GujaratiCustomPagerAdapter(Context context) { mContext = context; mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	} 

    @Override
    public int getCount() {
        // The shared list is read on each call, so the page count follows its current contents.
        return Global.quoteList.size();
    }

    @Override 
	public boolean isViewFromObject(View view, Object object) {
        // Matches the view returned by instantiateItem.
        return view == object; 
	} 

    @Override 
	public Object instantiateItem(ViewGroup container, int position) {

        // The page is inflated detached and added to the container at the end, before it is
        // returned as its own key.
        View itemView = mLayoutInflater.inflate(R.layout.gujarati_view_infleter_pager, container, false); 
		TextView txtAuth = (TextView) itemView.findViewById(R.id.textAuth);
		TextView txtQuote = (TextView) itemView.findViewById(R.id.textQuote);
		ImageView imgcon = (ImageView) itemView.findViewById(R.id.imgcon);
		txtAuth.setText(Global.quoteList.get(position).getName());
		txtQuote.setText(Global.quoteList.get(position).getQuote());
		Log.d("GujaratiQuote",Global.quoteList.get(position).getQuote());

		Typeface normalfont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
		Typeface italicfont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Italic.ttf");
		txtQuote.setTypeface(normalfont);
		txtQuote.setTextSize(18.0f);
		txtAuth.setTypeface(italicfont);

		// Every sixth page created (the counter runs 0 to 5) triggers reloadBanner on the activity
		// and then resets the counter.
		if(pagesSinceAdReload == 5){
			pagesSinceAdReload = 0;
			GujaratiViewpagerActitvity.getInstance().reloadBanner();
		}else{
			pagesSinceAdReload++;
		}

		//check favorite or not
		GujaratiViewpagerActitvity.getInstance().showFavorite();

        Log.d("positionofcutompager=",position+"");
        container.addView(itemView);
        return itemView; 
	} 

    @Override 
	public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the View that instantiateItem returned, so it is removed from the
        // container directly.
        container.removeView((View) object);
	} 
}
