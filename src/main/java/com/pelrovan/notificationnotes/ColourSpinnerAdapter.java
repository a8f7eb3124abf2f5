/*
 * Shows each entry of a string array as a colour swatch in a spinner. The closed spinner and its
 * drop-down list use the same row layout, and each row's text view takes its background from the
 * colour string at that position.
 */
package com.pelrovan.notificationnotes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Objects;

public final class ColourSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Same array that is passed to the superclass, so a position indexes both.
     */
    private String[] colours;
    public ColourSpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        colours = objects;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is passed in; otherwise it inflates a new row unattached,
        // because the list parent attaches it.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.colour_spinner_layout, parent, false);

        Objects.requireNonNull(convertView);
        TextView textView = convertView.findViewById(R.id.colour_layout);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry in colours must be a valid colour code or supported colour name.
        int colour = Color.parseColor(colours[position]);
        textView.setBackgroundColor(colour);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.colour_spinner_layout, parent, false);

        Objects.requireNonNull(convertView);
        TextView textView = convertView.findViewById(R.id.colour_layout);
        int colour = Color.parseColor(colours[position]);
        textView.setBackgroundColor(colour);
        return convertView;
    }
}
