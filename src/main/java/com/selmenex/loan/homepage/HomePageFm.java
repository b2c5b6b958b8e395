/*
 * Drives the loan home screen, a pull-to-refresh page with an auto-advancing banner carousel, a
 * product list, an unread-message badge and links to borrowing progress and a borrowing guide.
 * Three requests go out with codes 101 (home data and products), 102 (banners) and 103 (message
 * count), and onSuccessResultHttpData routes each result by its code into fields and views. The
 * carousel is driven by imageRunnable, which posts TAG_BANNER_LOOP to the base class handler every
 * BANNER_LOOP_TIME ms; onResume and refreshBanner restart that chain and onPause cancels it. When
 * the static needRefresh flag is true, the next onResume reloads banners and messages. The 101
 * response also writes the shared static Constant.cardCityVersion and Constant.adImgUrl.
 */
package com.selmenex.loan.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.selmenex.common.base.BaseCenterFm;
import com.selmenex.config.Constant;
import com.selmenex.loan.common.LoadHtmlAc;
import com.selmenex.loan.login.InputPhoneNumAc;
import com.selmenex.loan.mineaccount.account.msg.MyMsgInfoMainAc;
import com.selmenex.loan.model.adapter.HomePageProductsAdapter;
import com.selmenex.loan.model.bean.BannerInfo;
import com.selmenex.loan.model.bean.HomePageProInfo;
import com.selmenex.network.HttpErrorInfo;
import com.selmenex.store.datebase.Store;
import com.selmenex.universityloan.R;
import com.selmenex.utils.LogManager;
import com.selmenex.utils.collect.AdobeAnalyticsUtil;
import com.selmenex.utils.view.ScreenUtil;
import com.selmenex.utils.view.ViewUtils;
import com.selmenex.widgets.dialog.NoticeImgDialog;
import com.selmenex.widgets.listview.LinearLayoutForListView;
import com.selmenex.widgets.viewpager.LoopViewPager;
import com.selmenex.widgets.viewpager.PointsView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.TreeMap;

/**
 * 首页
 */
public class HomePageFm extends BaseCenterFm {
    /**
     * Static, so any code can mark the page stale. onResume resets it to false and reloads only
     * requests 102 and 103, not the product list from 101.
     */
    public static Boolean needRefresh = false;//首页数据刷新
    private final String TAG = "HomePageFm";
    /**
     * Set true each time the view is created and false once the notice dialog has been shown. A
     * later refresh that returns the same notice therefore does not pop the dialog again.
     */
    private Boolean isFirstCreated;//弹窗判断
    private View fmview;
    private View bannerlay;
    private LoopViewPager banner_vp;
    private LoopBannerPageAdpter viewPageAdpter;
    private List<BannerInfo> bannerInfos;
    private PointsView pointsView;
    private LinearLayoutForListView productList;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private View loanProgress;
    private View loanGame;
    private String loanGameUrl;
    private View newMsgLay;
    private TextView newMsgTxt;
    private String creditloan_url;
    private String univerloan_url;
    private HomePageProductsAdapter adapter;
    private List<HomePageProInfo.ProInfo> prolist;
    /**
     * 轮播图自动滚动
     */
    private static final int BANNER_LOOP_TIME = 5000;
    /**
     * The message code that onReceiveMessage matches to advance the pager by one page.
     */
    private static final int TAG_BANNER_LOOP = 11;
    /**
     * Each run triggers one page advance and schedules itself again, so once posted it keeps
     * ticking until removeCallbacks is called. It locks on banner_vp, so initWidgets must have
     * assigned the pager before the first tick.
     */
    private Runnable imageRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (banner_vp) {
                getMessageHandler().sendEmptyMessage(TAG_BANNER_LOOP);
                getMessageHandler().postDelayed(this, BANNER_LOOP_TIME);
            }
        }
    };

    @Override
    public View onInitCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isFirstCreated = true;
        fmview = inflater.inflate(R.layout.fm_homepage, container, false);
        hideTitleBar();
        return fmview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            getData("首页消息", null, 103, false);

            //轮播
            TreeMap<String, String> paramMap = new TreeMap<>();
            paramMap.put("banner_type", "0");
            getData("首页Banner", paramMap, 102);
        }
        // Removing before posting keeps only one pending tick. Without it, every resume would
        // start another chain and the carousel would advance faster.
        getMessageHandler().removeCallbacks(imageRunnable);
        getMessageHandler().postDelayed(imageRunnable, BANNER_LOOP_TIME);
    }

    @Override
    protected void onReceiveMessage(int msgWhat, Object msg) {
        super.onReceiveMessage(msgWhat, msg);
        // 轮播图翻到下一页，最后一页之后回到第一页
        if (TAG_BANNER_LOOP == msgWhat && bannerInfos != null && bannerInfos.size() > 0) {
            // The size check keeps the timer from moving the pager before any banners have
            // arrived.
            banner_vp.setCurrentItem(banner_vp.getCurrentItem() + 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the self-rescheduling chain while the page is hidden; onResume starts it again.
        getMessageHandler().removeCallbacks(imageRunnable);
    }

    @Override
    protected void initWidgets() {
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
        // Only a pull down from the top triggers a refresh, which calls getData() to resend all
        // three requests.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        newMsgLay = findViewById(R.id.ll_msg);
        newMsgTxt = (TextView) findViewById(R.id.tv_new_info);
        bannerlay = findViewById(R.id.bannerlay);
        banner_vp = (LoopViewPager) findViewById(R.id.viewpager);
        pointsView = (PointsView) findViewById(R.id.pointsView);
        ViewGroup.LayoutParams lp = bannerlay.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth();
        // Height is derived from the width with integer division. For example, a width of 1080
        // gives 1080 * 185 / 375 = 532 (532.8 truncated).
        lp.height = ScreenUtil.getScreenWidth() * 185 / 375;//宽高比 375:185
        bannerlay.setLayoutParams(lp);
        productList = (LinearLayoutForListView) findViewById(R.id.product_list);
        loanProgress = findViewById(R.id.tv_loan_progress);
        loanGame = findViewById(R.id.tv_loan_game);
    }

    /**
     * Also called from refreshPro after every product load, so each listener set here is created
     * again and replaces the previous one.
     */
    @Override
    protected void initWidgetsEvent() {
        productList.setOnItemClickListener(new OnProClicked(getActivity()));
        loanProgress.setOnClickListener(new OnBorrowScheduleClick(getActivity(), false));
        newMsgLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to phone-number login instead of the message center.
                if (!Store.isLogined()) {
                    InputPhoneNumAc.startThisAc(getActivity());
                } else {
                    startAc(MyMsgInfoMainAc.class);
                    AdobeAnalyticsUtil.trackPageState(getActivity(), "消息中心");
                }
            }
        });
        // 下拉刷新
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
            }
        });
        loanGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到大学生借款攻略
                Intent intent = new Intent(getActivity(), LoadHtmlAc.class);
                intent.putExtra("web_view_title", "借款攻略");
                // loanGameUrl is assigned only by the 101 response, so before that response
                // arrives this extra is null.
                intent.putExtra("web_view_url", loanGameUrl);
                startActivity(intent);
                // 添加 Adobe 中的统计
                AdobeAnalyticsUtil.trackPageState(getActivity(), "借款攻略");
            }
        });
    }

    @Override
    protected void initWidgetsData() {
        getData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogManager.i(TAG, "   onVisible   ");
        AdobeAnalyticsUtil.trackPageState(getActivity(), "借款");
    }

    /**
     * Sends all three home requests. Their results return to onSuccessResultHttpData and are told
     * apart by request code.
     */
    private void getData() {
        TreeMap<String, String> paramHome = new TreeMap<>();
        paramHome.put("online_type", "-1");
        paramHome.put("state_type", "-1");
        // 将当前手机的屏幕高度告知服务器
        paramHome.put("height", ViewUtils.getScreenHeight() + "");
        getData("首页", paramHome, 101);

        //轮播
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("banner_type", "0");
        getData("首页Banner", paramMap, 102);

        getData("首页消息", null, 103, false);
    }

    @Override
    public void onSuccessResultHttpData(int requestCode, Object resultData) {
        super.onSuccessResultHttpData(requestCode, resultData);
        // Ends the refresh indicator on every successful response, whichever of the three requests
        // it belongs to.
        pullToRefreshScrollView.onRefreshComplete("加载完成");
        if (resultData != null) {
            if (101 == requestCode) {
                HomePageProInfo homePageProInfo = (HomePageProInfo) resultData;
                // 更新当前的卡城的版本号
                Constant.cardCityVersion = homePageProInfo.getVersion();
                // 更新当前广告图片的Url
                Constant.adImgUrl = homePageProInfo.getAd_image_url();
                // 获取大学生借款攻略的Web加载的Url
                loanGameUrl = homePageProInfo.getLoanGamesUrl();


                // Products are rebuilt only for a non-empty list. A null or empty list leaves the
                // previous adapter on screen.
                prolist = homePageProInfo.getProduct_list();
                if (prolist != null && prolist.size() > 0) {
                    refreshPro();
                }

                //公告是否显示
                String imageURL = homePageProInfo.getNoticeImgUrl();
                LogManager.d("-------url---",imageURL);
                //点击刷新时不再弹窗
                if (isFirstCreated && "1".equals(homePageProInfo.getNoticeImgStatus()) && !TextUtils.isEmpty(imageURL)) {
                    NoticeImgDialog dialog = new NoticeImgDialog(getActivity());
                    dialog.setImage(imageURL);
                    dialog.show();
                    isFirstCreated = false;
                }
            } else if (102 == requestCode) {
                //首页轮播
                List<BannerInfo> banners = (List) resultData;
                Log.i(TAG, "  getProduct_list:" + banners.size());
                // An empty list keeps the banners already on screen, with the adapter built on them.
                if (banners.size() > 0) {
                    bannerInfos = banners;
                    refreshBanner();
                }
            } else if (103 == requestCode) {
                //消息数量
                String msgCount = ((TreeMap) resultData).get("msg_count").toString();
                if (!"0".equals(msgCount)) {
                    newMsgTxt.setVisibility(View.VISIBLE);
                    newMsgTxt.setText(msgCount);
                } else {
                    newMsgTxt.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onErrorResultHttpData(int requestCode, HttpErrorInfo errorInfo) {
        super.onErrorResultHttpData(requestCode, errorInfo);
        pullToRefreshScrollView.onRefreshComplete();
    }

    private void refreshPro() {
        // A new adapter is built on the current prolist for each product load rather than updating
        // the old one.
        adapter = new HomePageProductsAdapter(getActivity(), prolist);
        productList.setAdapter(adapter);
        initWidgetsEvent();
    }

    /**
     * 设置首页轮播
     */
    public void refreshBanner() {
        if (bannerInfos == null || bannerInfos.size() == 0) {
        } else {
            // Setting a fresh adapter makes the pager rebuild its pages from the new bannerInfos,
            // and the dot count is then matched to the banner count.
            viewPageAdpter = new LoopBannerPageAdpter();
            banner_vp.setAdapter(viewPageAdpter);
            pointsView.setCount(bannerInfos.size());

            banner_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the highlighted dot in step with the page the pager reports as
                    // selected.
                    pointsView.setIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Restarts the timer so the first automatic advance comes a full interval after the
            // new banners appear.
            getMessageHandler().removeCallbacks(imageRunnable);
            getMessageHandler().postDelayed(imageRunnable, BANNER_LOOP_TIME);
        }

    }

    /**
     * Reads the fragment's bannerInfos field directly, so the count and each page follow whatever
     * list is current. refreshBanner installs a new instance after replacing the list.
     */
    public class LoopBannerPageAdpter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerInfos == null ? 0 : bannerInfos.size();
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            ViewPager viewPager = (ViewPager) container;

            ImageLoader imageLoader = ImageLoader.getInstance();
            // banner_def is the placeholder while an image loads and when it fails. Images are
            // cached in memory and on disk, and RGB_565 uses two bytes per pixel instead of
            // ARGB_8888's four.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.banner_def)
                    .showImageOnFail(R.drawable.banner_def)
                    .showImageOnLoading(R.drawable.banner_def)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A null or empty URL skips displayImage entirely, so that page's view gets no image,
            // not even the placeholder.
            if (!TextUtils.isEmpty(bannerInfos.get(position).getUrl())) {
                imageLoader.displayImage(bannerInfos.get(position).getUrl().trim(), iv, options);
            }
            // The click reads bannerInfos at tap time with the captured position and passes that
            // banner's web fields to LoadHtmlAc.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bannerInfos == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("web_view_url", bannerInfos.get(position).getWeb_view_url());
                    bundle.putString("recommend_url", bannerInfos.get(position).getRecommend_url());
                    bundle.putString("content", bannerInfos.get(position).getContent());
                    bundle.putString("share_image_url", bannerInfos.get(position).getShare_image_url());
                    bundle.putString("web_view_title", bannerInfos.get(position).getWeb_view_title());
                    bundle.putString("title", bannerInfos.get(position).getTitle());
                    bundle.putString("adobeTitle", "首页：banner");
                    startAc(LoadHtmlAc.class, bundle);
                    AdobeAnalyticsUtil.trackEvent(getActivity(), "借款", bannerInfos.get(position).getWeb_view_title());
                }
            });
            // The page view is added to the pager here and also returned as its key object, which
            // isViewFromObject matches by identity.
            viewPager.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
