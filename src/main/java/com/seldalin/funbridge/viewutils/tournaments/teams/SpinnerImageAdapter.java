/*
 * An ArrayAdapter for a Spinner whose items are drawable resource ids. The closed spinner and its
 * drop-down list both show each id as an image in the same cell layout.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.seldalin.funbridge.R;

import java.util.List;

/**
 * Spinner adapter whose items are drawable resource ids (e.g. the team divisions' icons), each
 * shown in the image of the given cell layout.
 */
public class SpinnerImageAdapter extends ArrayAdapter<Integer> {

    private final int resource;

    public SpinnerImageAdapter(Context context, int resource, List<Integer> drawables) {
        super(context, resource, drawables);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given. The layout passed to the constructor must contain an
        // ImageView with id cell_spinner_image_iv, or findViewById returns null and
        // setImageResource throws.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ImageView image = view.findViewById(R.id.cell_spinner_image_iv);
        image.setImageResource(getItem(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows go through getView, so they look exactly like the selected item.
        return getView(position, convertView, parent);
    }
}
