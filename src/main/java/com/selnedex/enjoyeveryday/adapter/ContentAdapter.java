/*
 * Feeds a ListView from one OneRecommends record. Row 0 is its head picture, row 1 is a title row
 * with the name and praise count, and each row from 2 on maps to contentList entry position - 2.
 * getCount stores the content list in a field that getItem, getView and getItemViewType then read,
 * so getCount must run before them. Each row type inflates its own layout once and reuses an
 * ItemHolder kept as the view tag. updatePraise changes the count and patches the visible title
 * row without a full rebind.
 */
package com.selnedex.enjoyeveryday.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ta.common.EmptyUtil;
import com.ta.util.customview.FadeInImageView;
import com.ta.util.image.loader.ImageLoader;
import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.R;
import com.selnedex.enjoyeveryday.holder.ItemHolder;
import com.selnedex.web.api.model.ContentFactor;

import java.util.List;

public class ContentAdapter extends BaseAdapter {
    private OneRecommends recommend;
    /**
     * Refreshed only in getCount, so after setRecommend it keeps pointing to the old list until
     * the next getCount call.
     */
    private List<ContentFactor> contents;
    private LayoutInflater inflater;
    private ImageLoader loader;
    private Context context;
    public ContentAdapter(Context context, OneRecommends recommend) {
        this.recommend = recommend;
        this.context = context;
        inflater = LayoutInflater.from(context);
        loader = new ImageLoader(context);
    }
    public void recycle() {
        loader.clear();
    }

    /**
     * The ListView parameter is named position. The praise count on the record moves by one: with
     * a count of 7, passing true gives 8 and passing false gives 6.
     */
    public void updatePraise(ListView position, boolean praise) {
        int p = recommend.getPraise();
        if (praise) {
            recommend.setPraise(++p);
        } else {
            recommend.setPraise(--p);
        }
        int firstpos=position.getFirstVisiblePosition();

        // the praise count is shown in the row at adapter position 1
        int wantedPos=1-firstpos;

        // getChildAt indexes only the visible children, so adapter row 1 is child 1 - firstpos.
        // With firstpos 0 that is child 1, with firstpos 1 it is child 0, and with firstpos 2 the
        // index is -1 and nothing is patched. When the row scrolls back into view, getView redraws
        // it from the record.
        if ((wantedPos) >= 0) {
            View vv=position.getChildAt(wantedPos);
            if (vv != null) {
                ItemHolder holder = (ItemHolder) vv.getTag();
                // Only the title layout sets secondText; the other holders leave it null.
                if (holder.secondText != null) {
                    holder.secondText.setText(String.valueOf(recommend.getPraise()));
                }
            }

        }

    }

    public void setRecommend(OneRecommends recommend) {
        this.recommend = recommend;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // With no record the list is empty. Otherwise the two fixed rows are added, so three
        // contents give five rows.
        if (recommend == null) {
            return 0;
        }
        contents = recommend.getContentList();
        return recommend.getContentList().size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 yields the head picture value and row 1 the praise count. Row 5 yields the content
        // at index 3.
        if (position == 0) {
            return recommend.getHeadPic();
        } else if (position == 1) {
            return recommend.getPraise();
        }
        return contents.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Row 0 and content rows of type 1 share the img layout; they differ only in margins and
        // image source.
        if (type == 1 || position == 0) {
            ItemHolder item;
            if (convertView == null) {
                item = new ItemHolder();
                convertView = inflater.inflate(R.layout.img, null);
                item.customView = (FadeInImageView) convertView.findViewById(R.id.iv_item);
                convertView.setTag(item);
            }
            else {
                item = (ItemHolder) convertView.getTag();
            }
            // 取图片控件当前的布局参数
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) item.customView.getLayoutParams();
            if (position == 0) {
                // The margins are set on every bind because a recycled view keeps the params of
                // its previous row. The head picture sits flush, while content images get 25
                // pixels above and below.
                params.setMargins(0, 0, 0, 0);
                item.customView.setLayoutParams(params);
                loader.display(item.customView, recommend.getHeadPic());
            } else {
                params.setMargins(0, 25, 0, 25);
                item.customView.setLayoutParams(params);
                loader.display(item.customView, contents.get(position - 2).getData());
            }
        } else if (type == 4) {
            ItemHolder item;
            if (convertView == null) {
                item = new ItemHolder();
                convertView = inflater.inflate(R.layout.title, null);
                item.firstText = (TextView) convertView.findViewById(R.id.tv_title_text);
                item.secondText = (TextView) convertView.findViewById(R.id.title_times_text);
                convertView.setTag(item);
            }
            else {
                item = (ItemHolder) convertView.getTag();
            }
            item.firstText.setText(recommend.getName());
            item.secondText.setText(recommend.getPraise() + "");
        } else if (type == 2) {
            ItemHolder item;
            if (convertView == null) {
                item = new ItemHolder();
                convertView = inflater.inflate(R.layout.quote, null);
                item.firstText = (TextView) convertView.findViewById(R.id.tv_quote_text);
                convertView.setTag(item);
            }
            else {
                item = (ItemHolder) convertView.getTag();
            }
            // Types 2 and 3 render the content data as HTML, into the quote and context_r layouts
            // respectively.
            item.firstText.setText(Html.fromHtml(contents.get(position - 2).getData()));
        } else if (type == 3) {
            ItemHolder item;
            if (convertView == null) {
                item = new ItemHolder();
                convertView = inflater.inflate(R.layout.context_r, null);
                item.firstText = (TextView) convertView.findViewById(R.id.content_r_text);
                convertView.setTag(item);
            }
            else {
                item = (ItemHolder) convertView.getTag();
            }
            item.firstText.setText(Html.fromHtml(contents.get(position - 2).getData()));
        } else {
            ItemHolder item ;
            if (convertView == null) {
                item = new ItemHolder();
                convertView = inflater.inflate(R.layout.context, null);
                item.firstText = (TextView) convertView.findViewById(R.id.content_text);
                convertView.setTag(item);
            }
            else {
                item = (ItemHolder) convertView.getTag();
            }
            // The default layout gets plain text. The parsed HTML is turned into a String and
            // trimmed of leading and trailing whitespace.
            item.firstText.setText(Html.fromHtml(contents.get(position-2).getData()).toString().trim());
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Covers types 0 to 4, which are all the values getItemViewType returns. ListView keeps a
        // separate recycle pool for each type.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 4;
        } else if (!EmptyUtil.isEmpty(contents)){
            switch (contents.get(position - 2).getType()) {
                case 0 : return 0;
                case 1 : return 1;
                case 2 : return 2;
                case 3 : return 3;
            }
        }
        return 0;
    }
}
