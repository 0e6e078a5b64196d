/*
 * Shows the comments of one piece of content as a paged, refreshable list built on the tjbase
 * paging fragment. The CommentBean given to newInstance travels in the arguments Bundle, and
 * initView reads it back and starts the first load. The base class then asks this fragment for the
 * request URL and parameters, and hands each response string to getCommonResultBody for parsing.
 * The comments list is exposed through getViewListData, and the row count and row binding read
 * that same list. Each row shows the commenter, the text and a like counter that calls
 * TopCommentHandler and updates in place on success.
 */
package com.ralralia.zaihezhou.ui.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.ui.base.ZanCallbackInterface;
import com.ralralia.zaihezhou.ui.handler.TopCommentHandler;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论列表：分页读取内容的评论，评论可点赞
 */
public class HtmlCommentFragment2 extends PagingListRefreshListFragment {
    private static final String EXTRA_COMMENT = "commentBean";
    private CommentBean commentBean;
    private final List<Comment> comments = new ArrayList<>();

    public static HtmlCommentFragment2 newInstance(CommentBean commentBean) {
        HtmlCommentFragment2 fragment = new HtmlCommentFragment2();
        Bundle bundle = new Bundle();
        // putSerializable needs CommentBean to be Serializable. Arguments survive fragment
        // re-creation, which a constructor argument would not.
        bundle.putSerializable(EXTRA_COMMENT, commentBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 发表评论后从第一页重新加载
     */
    public void refreshComment() {
        reloadData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // If there are no arguments, commentBean stays null and getRequestBodyMap then sends
            // no parameters at all.
            commentBean = (CommentBean) getArguments().getSerializable(EXTRA_COMMENT);
        }
        reloadData();
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        if (commentBean != null) {
            map.put("contentId", String.valueOf(commentBean.getContentId()));
            // contentType is added only when a type is set, so a request may carry contentId
            // alone.
            if (commentBean.getTypeContent() != null) {
                map.put("contentType", String.valueOf(commentBean.getTypeContent().value()));
            }
        }
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "listCommentByContentIdAndType";
    }

    @Override
    public List getViewListData() {
        return comments;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
        // The same response string is parsed three times: once for the status, once for the total
        // count and once for the comment list.
        Result returnBean = JsonParser.getResult(result);
        int total = JsonParser.parseCommentTotal(result);
        CommonResultBody<CommomResultList> body = new CommonResultBody<>();
        body.setSuc(returnBean.getSuc() + "");
        body.setMessage(returnBean.getMsg());
        CommomResultList<Comment> list = new CommomResultList<>();
        list.setList(JsonParser.listCommentByContentIdAndType(result));
        // The list takes its total as a string; for example, 37 becomes "37".
        list.setTotal(total + "");
        body.setData(list);
        // The count label in the hosting activity is updated only on success, only while the
        // fragment is attached, and only if that activity has a view with this id. Otherwise the
        // label is left as it was.
        if (returnBean.isSuccess() && getActivity() != null) {
            TextView countView = getActivity().findViewById(R.id.comment_count);
            if (countView != null) {
                countView.setText(getString(R.string.comment_count_format, total));
            }
        }
        return body;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        // The adapter is created once and reused, so every reload keeps the same adapter.
        if (adapter == null) {
            adapter = new BaseRainbowPagingListAdapter(pagingListViewInterface);
        }
        return adapter;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use BaseViewHolder for its getView and setText helpers. onBindViewHolder casts back
        // to it, so the two methods must change together.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_html_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder helper = (BaseViewHolder) holder;
        final Comment comment = comments.get(position);
        GlideUtils.loadUserPhotoCircleImage(helper.getView(R.id.comment_avatar), comment.getMemberImg());
        helper.setText(R.id.comment_name, comment.getMemberName());
        helper.setText(R.id.comment_time, comment.getCreateTime());
        helper.setText(R.id.comment_text, comment.getText());
        final TextView topView = helper.getView(R.id.comment_top);
        topView.setText(String.valueOf(comment.getTopCount()));
        // The highlighted state comes from TopHandler's record of a COMMENT-type like for this
        // comment id and its current count.
        topView.setSelected(TopHandler.handleISTop(new Top(0, comment.getId(), comment.getTopCount(), Top.COMMENT)));
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handleTop receives the comment captured at bind time. On success the view shows
                // the returned count and becomes highlighted; on failure it is left unchanged.
                TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                    @Override
                    public void onComplete(boolean success, int topCount) {
                        if (success) {
                            topView.setText(String.valueOf(topCount));
                            topView.setSelected(true);
                        }
                    }
                });
            }
        });
    }
}
