/*
 * Paged list of the articles of one column within a special topic, built on
 * PagingListRefreshListFragment. The ids come from the arguments set by newInstance.
 * getRequestBodyMap and getRequestServerUrl describe the request, getCommonResultBody converts the
 * response, and voList holds the rows shown. Each row is a rainbow view holder chosen by that
 * article's style.
 */
package com.ralralia.zaihezhou.ui.special;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.JsonParser;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 专题中一个栏目(分类)的稿件分页列表
 */
public class SpecialListFragment extends PagingListRefreshListFragment {
    private static final String KEY_CLASSIFY_ID = "KEY_CLASSIFY_ID";
    private static final String KEY_SPECIAL_ID = "KEY_SPECIAL_ID";

    private final List<RainbowBean> voList = new ArrayList<>();
    private int classifyId;
    private int specialId;

    public static SpecialListFragment newInstance(int classifyId, int specialId) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CLASSIFY_ID, classifyId);
        bundle.putInt(KEY_SPECIAL_ID, specialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    protected void initView() {
        // Without arguments both ids stay 0; the first load starts right after they are read.
        if (getArguments() != null) {
            classifyId = getArguments().getInt(KEY_CLASSIFY_ID);
            specialId = getArguments().getInt(KEY_SPECIAL_ID);
        }
        reloadData();
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        map.put("specialId", String.valueOf(specialId));
        map.put("contentClassifyId", String.valueOf(classifyId));
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "listSpecialContentsByContentClassifyId";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
        Result returnBean = JsonParser.getResult(result);
        CommomResultList page = new CommomResultList();
        // The classify id is passed to the parser along with the raw response.
        page.setList(JsonParser.listSpecialContentsByContentClassifyId(result, classifyId));
        int total = 0;
        try {
            // If total cannot be read it is reported as 0, and the parsed list is still returned.
            total = JsonParser.filterData(result).getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        page.setTotal(total + "");
        CommonResultBody<CommomResultList> body = new CommonResultBody<>();
        body.setSuc(returnBean.getSuc() + "");
        body.setMessage(returnBean.getMsg());
        body.setData(page);
        return body;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        // Created once and kept in the inherited adapter field, which the holders are also given
        // in onBindViewHolder.
        if (adapter == null) {
            adapter = new BaseRainbowPagingListAdapter(pagingListViewInterface);
        }
        return adapter;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 每个位置一个类型，创建时按位置取稿件的样式
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position, so the article at that index decides which holder is
        // created; for example, position 4 gives viewType 4 and the style of voList.get(4).
        return RainbowContentTypeFactory.getViewHolder(parent, voList.get(viewType).getTypeContent(), voList.get(viewType).getItemType());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are not recycled, which matches the one-type-per-position scheme in
        // getItemViewType.
        holder.setIsRecyclable(false);
        // Only rainbow holders get the adapter and their article; other holders are left unbound.
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setAdapter(adapter);
            ((BaseRainbowViewHolder) holder).setItemData(voList.get(position));
        }
    }
}
