/*
 * Shows a paged grid of real gifts for one category and opens a detail screen for the tapped gift.
 * onCreate reads the category and recipient from the arguments, and onCreateView sets up the views
 * and starts a first load. Loads follow two paths. A full reload resets to page 1 and is driven by
 * isRefreshing, and a next-page load adds items and is driven by isLoadingMore. Both send the same
 * request, and the response callbacks pick their branch by checking isRefreshing. hasMore, page
 * and the footer's state are shared between the two paths, and a full page of results is what lets
 * paging continue.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.RealGift;
import com.solnemex.client.module.User;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftRealFragment extends UserFragment implements ResultCallback {

    /**
     * This is the page that is requested next. It is reset to 1 on a reload, raised before a
     * next-page request, and lowered again after that request fails.
     */
    private int page = 1;
    /**
     * A response holding at least this many items sets hasMore. With 20, a page of 20 allows
     * another load, and a page of 13 ends paging.
     */
    private int pageSize = 20;
    private boolean hasMore;
    private boolean isLoadingMore;
    private boolean isRefreshing;
    private User toUser;
    private ArrayList<RealGift> gifts;
    private GiftGridAdapter adapter;
    private TimedEventLogger presenter;

    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.no_data_hint)
    LinearLayout noResult;
    private View footerView;

    @BindView(R.id.giftGrid)
    PullToRefreshGridView pullView;

    private GridView gridView;

    private String typeArg;

    private View rootView;

    /**
     * A pull-down always reloads from the first page. loadGifts drops the pull if another load is
     * already running.
     */
    private PullToRefreshBase.OnRefreshListener<GridView> refreshListener = new PullToRefreshBase.OnRefreshListener<GridView>() {
        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            loadGifts(true);
        }
    };

    private PullToRefreshBase.OnLoadMoreListener loadMoreListener = new PullToRefreshBase.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Paging stops when the last response was short or empty. It also waits until the
            // request already in flight finishes, so each page is asked for only once.
            if (!hasMore) {
                return;
            }
            if (isLoadingMore) {
                return;
            }
            loadNextPage();
        }
    };

    /**
     * The bundle keys must match the ones onCreate reads. The category string is expected in the
     * form "a|b", because requestGifts splits it on '|'.
     */
    public static GiftRealFragment newInstance(String typeTwo, User toUser) {
        GiftRealFragment fragment = new GiftRealFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type_two", typeTwo);
        bundle.putSerializable("toUser", toUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        // The pull wrapper owns the real grid. The adapter and the scroll settings go on that
        // inner view.
        gridView = pullView.getRefreshableView();
        pullView.setShowIndicator(false);
        // A GridView takes no footer view, so the footer sits at the bottom of the page instead;
        // a recreated view drops the footer of the one before.
        ((ViewGroup) rootView).removeView(footerView);
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer_layout, null);
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((ViewGroup) rootView).addView(footerView, footerParams);
        // hideFooter runs here as well, so the new footer starts with neither the spinner nor the
        // failure text showing.
        gridView.setScrollingCacheEnabled(false);
        hideFooter();
        pullView.setOnRefreshListener(refreshListener);
        pullView.setOnLoadMoreListener(loadMoreListener);
    }

    protected void hideFooter() {
        // On API 16 and later, the spinner shrinks and fades before it is set to GONE.
        // withEndAction does not exist on older versions, so there it is hidden at once.
        final View loadingView = footerView.findViewById(R.id.loading_layout);
        if (Build.VERSION.SDK_INT >= 16) {
            loadingView.animate().scaleX(0).scaleY(0).alpha(0.5f).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    loadingView.setVisibility(View.GONE);
                }
            });
        } else {
            loadingView.setVisibility(View.GONE);
        }
        // 加载失败的提示
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    protected void showLoadingFooter() {
        View loadingLayout = footerView.findViewById(R.id.loading_layout);
        // Cancelling stops a running hide animation. A cancelled animation skips its end action,
        // so GONE is not applied after the footer has been shown again. Scale and alpha are then
        // restored from the values the hide animation set.
        loadingLayout.animate().cancel();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setScaleX(1);
        loadingLayout.setScaleY(1);
        loadingLayout.setAlpha(1);
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    protected void showLoadFailed() {
        footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        TextView failed = (TextView) footerView.findViewById(R.id.load_failed);
        failed.setVisibility(View.VISIBLE);
        // Each failure sets a new listener, which replaces the previous one. A tap asks for the
        // next page again, and after onFail has stepped page back, that is the page that failed.
        failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
    }

    private void initList() {
        // This runs on every view creation, so a recreated view starts with an empty list and a
        // fresh adapter before its first load.
        gifts = new ArrayList<>();
        adapter = new GiftGridAdapter();
        gridView.setAdapter(adapter);
        presenter = new ApiResponseHandler(this);
    }

    private void loadNextPage() {
        // The flag is set before the request so that onLoadMore ignores repeated triggers. It also
        // makes the response callbacks take the next-page branch, as long as no reload is running.
        isLoadingMore = true;
        // Any pull-to-refresh indicator that is still showing is closed, so only the footer
        // spinner reports this load.
        pullView.onRefreshComplete();
        showLoadingFooter();
        page++;
        requestGifts();
    }

    private void loadGifts(boolean isFromRefresh) {
        // A refresh or next-page request already in flight wins, and a pull only dismisses its
        // own indicator.
        if (isRefreshing || (isFromRefresh && isLoadingMore)) {
            pullView.onRefreshComplete();
            return;
        }
        isRefreshing = true;
        setNoResultVisibility(View.GONE);

        if (isFromRefresh) {
            // 点击下拉刷新的时候不显示加载图标
            loading.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.VISIBLE);
        }

        // The count starts again from page 1, and paging stays off until the first response shows
        // a full page.
        hasMore = false;
        page = 1;
        hideFooter();
        requestGifts();
    }

    private void requestGifts() {
        // split() takes a regular expression, so the pipe character must be escaped. Without the
        // escape, "|" would split between every character. Only a value with exactly two parts,
        // such as "a|b", sends a request. Any other shape sends nothing.
        String[] temp = typeArg.split("\\|");
        if (temp.length == 2) {
            String one = temp[0];
            String two = temp[1];
            HashMap<String, String> params = user.toGetGiftMall(page, one, two);
            // 130: gift mall request. The tag names the category, so a sibling page's request
            // does not cancel this one.
            presenter.sendRequest(GiftRealFragment.class.getSimpleName() + typeArg, 130, params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields stay null without arguments, and requestGifts later splits typeArg.
        if (getArguments() != null) {
            typeArg = getArguments().getString("type_two");
            toUser = (User) getArguments().getSerializable("toUser");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, and ButterKnife binds only the first
        // time. The setup calls below still run on each call, and they rebuild the footer, the
        // adapter and the data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gift_receive, container, false);
            ButterKnife.bind(this, rootView);
        }
        initViews();
        initList();
        // Passing false shows the full-screen loading view rather than a pull indicator.
        loadGifts(false);
        return rootView;
    }

    @Override
    public void onFail(final int api, int errorType, String errorMsg) {
        // Responses for any other api id are ignored.
        if (api == 130) {
            // A failed reload leaves no more pages to load and shows the empty hint. gifts keeps
            // any items from before.
            if (isRefreshing) {
                isRefreshing = false;
                hasMore = false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                setNoResultVisibility(View.VISIBLE);
            } else {
                // A failed next page keeps hasMore set so paging can resume. The footer offers a
                // tap to retry. page steps back, so loadNextPage's increment, from the tap or a
                // scroll, asks for the page that failed.
                isLoadingMore = false;
                hasMore = true;
                page--;
                showLoadFailed();
            }
        }
    }

    @Override
    public void onSuccess(int api, int errorType, Object result) {
        if (api == 130) {
            // A reload replaces the whole list. For example, 20 results set hasMore and show the
            // grid, while 0 results hide the grid and show the empty hint.
            if (isRefreshing) {
                isRefreshing = false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                ArrayList<RealGift> giftList = (ArrayList<RealGift>) result;
                // A page shorter than pageSize is taken as the last page.
                hasMore = giftList.size() >= pageSize ? true : false;
                gifts.clear();
                gifts.addAll(giftList);
                adapter.notifyDataSetChanged();
                if (giftList.size() > 0) {
                    setNoResultVisibility(View.GONE);
                    pullView.setVisibility(View.VISIBLE);
                } else {
                    setNoResultVisibility(View.VISIBLE);
                    pullView.setVisibility(View.GONE);
                }
            } else {
                isLoadingMore = false;
                ArrayList<RealGift> giftList = (ArrayList<RealGift>) result;
                // An empty page ends paging without touching the list. A non-empty page is
                // appended, and the footer is hidden once the page comes up short.
                if (giftList.size() == 0) {
                    hasMore = false;
                    hideFooter();
                } else {
                    hasMore = giftList.size() >= pageSize ? true : false;
                    gifts.addAll(giftList);
                    adapter.notifyDataSetChanged();
                    if (!hasMore) {
                        hideFooter();
                    }
                }
            }
        }
    }

    private class GiftGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The grid can ask for a count before initList has created the list.
            if (gifts == null) {
                return 0;
            }
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftViewHolder holder;
            // Recycled views reuse the holder stored in their tag, which saves the findViewById
            // lookups. Every field is still set again below for the new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_gift, parent,
                        false);
                holder = new GiftViewHolder();
                // 礼物整体布局
                holder.layoutGift = (RelativeLayout) convertView.findViewById(R.id.layout_gift);
                // gif图片标识
                holder.gifFlag = (ImageView) convertView.findViewById(R.id.image_gif_flag);
                // 礼物图片
                holder.giftImage = (ImageView) convertView.findViewById(R.id.iv_gift);
                // 价钱
                holder.priceText = (TextView) convertView.findViewById(R.id.tv_gift_price);
                // 礼物名字
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_gift_name);
                convertView.setTag(holder);
            } else {
                holder = (GiftViewHolder) convertView.getTag();
            }
            final RealGift gift = gifts.get(position);
            holder.nameText.setText(gift.getTitle());
            // The GIF marker depends only on a case-sensitive ".gif" ending of the image URL. Both
            // branches set visibility, so a recycled view does not keep the marker from its
            // previous gift.
            if (gift.getImg().endsWith(".gif")) {
                holder.gifFlag.setVisibility(View.VISIBLE);
            } else {
                holder.gifFlag.setVisibility(View.GONE);
            }
            // The price goes through the money string resource, so the resource's format decides
            // how getMoney() is shown.
            holder.priceText.setText(String.format(getResources().getString(R.string.money), gift.getMoney()));
            ImageLoader.displayImage(gift.getImg(), holder.giftImage, ImageOptions.defaultOptions);
            // The listener is replaced on each bind, so a recycled view opens the gift at its
            // current position rather than an earlier one.
            holder.layoutGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGiftDetail(gift);
                }
            });
            return convertView;
        }
    }

    private void setNoResultVisibility(int visibility) {
        noResult.setVisibility(visibility);
    }

    /**
     * Static, so it holds no reference to the fragment. It is stored in each item view's tag.
     */
    static class GiftViewHolder {
        // 礼物整体布局
        RelativeLayout layoutGift;
        // gif图片标识
        ImageView gifFlag;
        // 礼物图片
        ImageView giftImage;
        // 价钱
        TextView priceText;
        // 礼物名字
        TextView nameText;
    }

    private void openGiftDetail(RealGift gift) {
        // The detail screen receives the gift and the same recipient this fragment got from its
        // arguments.
        Intent intent = new Intent(context, RealGiftDetailActivity.class);
        intent.putExtra("gift", gift);
        intent.putExtra("toUser", toUser);
        context.startActivity(intent);
    }
}
