/*
 * Logo list of sponsors; the base adapter binds getSponsor as the name and getSponsorThumbnail as
 * the logo.
 */
package com.tj.tjhuodong.adapter;

import android.content.Context;

import com.ralralia.zaihezhou.bean.SponsorUrlListItem;

import java.util.List;

/**
 * 主办方
 */
public class SponsorAdapter extends LogoListAdapter<SponsorUrlListItem> {

    public SponsorAdapter(Context context) {
        super(context);
    }

    public void setSponsorList(List<SponsorUrlListItem> sponsorList) {
        // Stores the list reference and triggers a full rebind; a null list counts as zero rows.
        this.list = sponsorList;
        notifyDataSetChanged();
    }

    @Override
    protected String getName(SponsorUrlListItem item) {
        return item.getSponsor();
    }

    @Override
    protected String getThumbnail(SponsorUrlListItem item) {
        return item.getSponsorThumbnail();
    }
}
