/*
 * A bottom sheet showing a video's details: title, source site name, year, area, language, type,
 * actors, director and a cleaned description. Each labeled line is hidden when its value is blank.
 * The poster loads through Picasso with a center-cropped, sized transform, or shows the
 * placeholder when there is no picture URL. Taps on the description and on the poster go to
 * separate listeners that receive this dialog.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.base.DetailsPosterClickListener;
import androidx.base.DetailsTextClickListener;
import androidx.base.HashUtils;
import androidx.base.ImageOptions;
import androidx.base.ImageUrlFactory;
import androidx.base.Movie;
import androidx.base.SourceManager;

import com.github.tvbox.osc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.text.Regex;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class DetailsDialog extends BottomPopupView {
    public static final int DEFAULT_INDEX = 0;
    public final Movie.Video video;

    public DetailsDialog(Context context, Movie.Video mVideo) {
        super(context);
        this.video = mVideo;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_details;
    }

    @Override
    public void onCreate() {
        ImageView ivThumb = findViewById(R.id.ivThumb);
        TextView tvName = findViewById(R.id.tvName);
        tvName.setText(video.name);
        TextView tvSite = findViewById(R.id.tvSite);
        // The site name is looked up by the video's source key, and the lookup is expected to
        // return a site.
        setLabeledText(tvSite, "来源：", SourceManager.getInstance().getSite(video.sourceKey).name);
        TextView tvYear = findViewById(R.id.tvYear);
        // A year of 0 becomes "", which setLabeledText hides.
        setLabeledText(tvYear, "年份：", video.year == 0 ? "" : String.valueOf(video.year));
        TextView tvArea = findViewById(R.id.tvArea);
        setLabeledText(tvArea, "地区：", video.area);
        TextView tvLang = findViewById(R.id.tvLang);
        setLabeledText(tvLang, "语言：", video.lang);
        TextView tvType = findViewById(R.id.tvType);
        setLabeledText(tvType, "类型：", video.type);
        TextView tvActor = findViewById(R.id.tvActor);
        setLabeledText(tvActor, "演员：", video.actor);
        TextView tvDirector = findViewById(R.id.tvDirector);
        setLabeledText(tvDirector, "导演：", video.director);
        TextView tvDes = findViewById(R.id.tvDes);
        // The four-space indent means an empty description still yields "    ". That trims to
        // nothing, so the line is hidden.
        setLabeledText(tvDes, "内容简介：\n", new StringBuilder("    ").append(cleanDescription(video.des)).toString());
        if (!TextUtils.isEmpty(video.pic)) {
            RequestCreator request = Picasso.get().load(ImageUrlFactory.create(video.pic));

            // The transform key hashes the picture URL plus the name, so the same picture used for
            // two titles gets two different keys.
            ImageOptions options = new ImageOptions(HashUtils.md5(video.pic + video.name));
            options.centerCrop = true;
            // Sizes are given in AutoSize mm units and converted to pixels for this screen, giving
            // a 300 by 400 box with a 3:4 aspect ratio.
            int width = AutoSizeUtils.mm2px(getContext(), 300);
            int height = AutoSizeUtils.mm2px(getContext(), 400);
            options.width = width;
            options.height = height;
            options.setCorners(AutoSizeUtils.mm2px(getContext(), 10), 0);

            request.transform(options);
            request.placeholder(R.drawable.img_loading_placeholder);
            // The same placeholder shows while loading and when loading fails.
            request.error(R.drawable.img_loading_placeholder);
            request.into(ivThumb, null);
        } else {
            ivThumb.setImageResource(R.drawable.img_loading_placeholder);
        }

        tvDes.setOnClickListener(new DetailsTextClickListener(this));

        // 海报点击
        ivThumb.setOnClickListener(new DetailsPosterClickListener(this, ivThumb));
    }

    /**
     * First removes every non-greedy "<...>" match, then removes every whitespace character. For
     * example, "<p>Hello world</p>\n" becomes "Helloworld". A null input returns "".
     */
    public final String cleanDescription(String description) {
        String removed = "";
        if (description != null) {
            Regex tagRegex = new Regex("\\<.*?\\>");
            String tagReplaced = tagRegex.replace(description, "");
            if (tagReplaced != null) {
                Regex whitespaceRegex = new Regex("\\s");
                String s = whitespaceRegex.replace(tagReplaced, "");
                if (s != null) {
                    removed = s;
                }
            }
        }
        return removed;
    }

    public final void setLabeledText(TextView view, String label, String value) {
        // A null or whitespace-only value hides the view with GONE, so it takes no space.
        // Otherwise only the value is wrapped in a white font tag; the label keeps the view's
        // default color after HTML parsing.
        if (value == null || value.trim().length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(Html.fromHtml(label + "<font color=\"#FFFFFF\">" + value + "</font>"));
        }
    }

    public final Movie.Video getMVideo() {
        return this.video;
    }
}
