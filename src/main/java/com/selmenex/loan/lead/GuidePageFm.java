/*
 * Shows one guide page as a single image: newInstance stores a drawable resource id in the
 * arguments under "id", and onCreateView reads it back, inflates fm_guidepage and sets that
 * drawable as the ImageView's background.
 */
package com.selmenex.loan.lead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selmenex.common.base.BaseFm;
import com.selmenex.universityloan.R;

/**
 * 引导页面-单页面
 */
 public class GuidePageFm extends BaseFm {
	    private int imgID;
		private View fmview;
		
		public  static final GuidePageFm newInstance(int imgID) {
			GuidePageFm f = new GuidePageFm();  
	        Bundle bundle = new Bundle();  
	        bundle.putInt("id", imgID);  
	        f.setArguments(bundle);  
	        return f;  
	    }  

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        	// Reading the id from the arguments rather than a constructor field lets it survive
        	// when the system recreates the fragment.
        	imgID = getArguments().getInt("id");  
        	  
            fmview=inflater.inflate(R.layout.fm_guidepage, container, false);
            initView();
            return fmview;
        }

        private void initView(){
        	ImageView  leadimg=(ImageView)fmview.findViewById(R.id.imageView);
        	leadimg.setBackgroundResource(imgID);
        }
}
