/*
 * Logo list of organizers, mapping each item's organizer name and thumbnail into the shared
 * LogoListAdapter rows.
 */
package com.tj.tjhuodong.adapter;

import android.content.Context;

import com.ralralia.zaihezhou.ui.huodong.bean.Organizers;

import java.util.List;

/**
 * 承办方
 */
public class OrganizerAdapter extends LogoListAdapter<Organizers> {

    public OrganizerAdapter(Context context) {
        super(context);
    }

    public void setOrganizers(List<Organizers> organizers) {
        // Keeps the given list reference and refreshes all rows; null leaves the list empty.
        this.list = organizers;
        notifyDataSetChanged();
    }

    @Override
    protected String getName(Organizers item) {
        return item.getOrganizerName();
    }

    @Override
    protected String getThumbnail(Organizers item) {
        return item.getOrganizerThumbnail();
    }
}
