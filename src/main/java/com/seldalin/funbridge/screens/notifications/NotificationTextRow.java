/*
 * Binds one server message into the text layout of the notification list. On a new row, getView
 * inflates the layout once and caches its child views in a ViewHolderText stored as the view's
 * tag. On every call it then sets the title, the HTML body, the unread badge, the action text, the
 * received date, the icon, the category tint and the action arrow from the message. The adapter
 * builds a new instance on each call, so its only state is the message, inflater, context and two
 * short date formats.
 */
package com.seldalin.funbridge.screens.notifications;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.Message;
import com.seldalin.funbridge.webservices.MessageExtraField;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class NotificationTextRow implements NotificationRow
{
    private final LayoutInflater inflater;
    private final Message    message;
    private final Context    context;
    /**
     * Short time format, used when the message arrived on the current calendar day; dfDate below
     * covers every other day.
     */
    private final DateFormat dfTime = DateFormat.getTimeInstance(DateFormat.SHORT);
    private final DateFormat dfDate = DateFormat.getDateInstance(DateFormat.SHORT);

    public NotificationTextRow(LayoutInflater inflater, Message message, Context context)
    {
        this.inflater = inflater;
        this.message = message;
        this.context = context;
    }

    @Override
    public int getViewType()
    {
        return NotificationRowType.TEXT.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolderText holder;
        // Only a fresh row is inflated; a recycled one already carries its holder in the tag, and
        // the adapter keeps text and web rows apart through getViewType.
        if (convertView == null)
        {
            convertView = (ViewGroup) inflater.inflate(R.layout.notifications_elementtext, parent, false);

            holder = new ViewHolderText();
            holder.badge = (TextView) convertView.findViewById(R.id.notifications_elementtext_badge);

            holder.title = (TextView) convertView.findViewById(R.id.notifications_elementtext_title);
            holder.body = (TextView) convertView.findViewById(R.id.notifications_elementtext_body);
            holder.actionText = (TextView) convertView.findViewById(R.id.notifications_elementtext_action_text);
            holder.date = (TextView) convertView.findViewById(R.id.notifications_elementtext_date);
            holder.image = (ImageView) convertView.findViewById(R.id.notifications_elementtext_image);
            holder.clic = convertView.findViewById(R.id.notifications_elementtext_clic);
            holder.category = (ImageView) convertView.findViewById(R.id.notifications_elementtext_category);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolderText) convertView.getTag();
        }
        // A non-empty title is rendered as HTML; otherwise a title derived from the message
        // category is shown.
        if (message.title != null && !message.title.isEmpty())
        {
            holder.title.setText(TextUtils.fromHtml(message.title));
            holder.title.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.title.setText(Utils.setCommuniqueTitle(context, message.category));
        }
        // A null body is replaced by an empty string on the shared Message itself, so the
        // replaceAll below cannot fail and later binds see the same value.
        if (message.body == null)
        {
            message.body = "";
        }

        // The rich body wins over the plain body; newlines become <br> because HTML rendering
        // would otherwise run the lines together.
        if (message.richBody != null && !message.richBody.isEmpty())
        {
            holder.body.setText(TextUtils.fromHtml(message.richBody.replaceAll("\n", "<br>")));
        }
        else
        {
            holder.body.setText(TextUtils.fromHtml(message.body.replaceAll("\n", "<br>")));
        }
        // INVISIBLE keeps the badge's space, so read and unread rows keep the same layout.
        if (message.read)
        {
            holder.badge.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.badge.setVisibility(View.VISIBLE);
        }
        if (message.actionText != null && !message.actionText.isEmpty())
        {
            holder.actionText.setText(TextUtils.fromHtml(message.actionText));
            holder.actionText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.actionText.setVisibility(View.GONE);
        }
        // dateReceive is read as epoch milliseconds; the row shows only a time when both year and
        // day-of-year match today, e.g. a message from 09:05 today shows a time, one from 23:59
        // yesterday shows a date.
        Date date = new Date(message.dateReceive);
        Calendar calCurrent = Calendar.getInstance();
        Calendar calReceive = Calendar.getInstance();
        calReceive.setTime(date);
        if (calCurrent.get(Calendar.YEAR) == calReceive.get(Calendar.YEAR) && calCurrent.get(Calendar.DAY_OF_YEAR) == calReceive.get(Calendar.DAY_OF_YEAR))
        {
            holder.date.setText(dfTime.format(date));
        }
        else
        {
            holder.date.setText(dfDate.format(date));
        }
        // An explicit titleIcon takes priority over the category icon; a SERIE extra field further
        // down can replace either one.
        if (message.titleIcon != null)
        {
            holder.image.setImageDrawable(Utils.setCommuniquePopupIcon(context, message.titleIcon));
        }
        else
        {
            Utils.setIconMessageFromCategory(message, holder.image, context);
        }
        // A server-sent colour tints the category image; if parsing it throws, the filter stays
        // cleared and the error is logged.
        if (message.titleBackgroundColor != null && !message.titleBackgroundColor.isEmpty())
        {
            try
            {
                // The drawable is mutated first, so the SRC_ATOP tint stays on this row and does
                // not reach other rows sharing its state.
                holder.category.getDrawable().mutate().setColorFilter(null);
                holder.category.getDrawable().setColorFilter(Utils.parseColorFromServer(message.titleBackgroundColor), PorterDuff.Mode.SRC_ATOP);
            }
            catch (Exception error)
            {
                Log.e(this.getClass().getName(), error.getMessage());

            }

        }
        else
        {
            // Without a server colour, the tint comes from the colour resource chosen for the
            // message category.
            holder.category.getDrawable().mutate().setColorFilter(null);
            holder.category.getDrawable().setColorFilter(ContextCompat.getColor(context, Utils.setBackgroundMessageFromCategory(message.category, context)), PorterDuff.Mode.SRC_ATOP);
        }
        // The arrow is hidden first so a recycled view that showed it for another message does not
        // keep it; only an ACTION field turns it back on.
        holder.clic.setVisibility(View.GONE);
        if (message.extraFields != null && message.extraFields.size() > 0)
        {
            try
            {
                // Field names are matched ignoring case, so one list can both load a series icon
                // and show the arrow; an exception in any field stops the loop and is swallowed,
                // leaving the settings already made in place.
                for (int i = 0; i < message.extraFields.size(); i++)
                {
                    MessageExtraField currentMessage = message.extraFields.get(i);
                    if (currentMessage.name.equalsIgnoreCase("SERIE"))
                    {
                        CacheSerie.loadBitmapWithNewIcon(context, currentMessage.value, holder.image);
                    }
                    if (currentMessage.name.equalsIgnoreCase("ACTION"))
                    {
                        // on a une action -> on ajoute la fleche clic
                        holder.clic.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (Exception e)
            {
                // erreur ignoree
            }
        }

        return convertView;
    }

    /**
     * Child views are looked up once at inflation and kept in the row's tag for reuse.
     */
    private static class ViewHolderText
    {
        TextView  badge;
        TextView  title;
        TextView  body;
        TextView  actionText;
        TextView  date;
        ImageView image;
        View      clic;
        ImageView category;
    }
}
