/*
 * Binds a message into the web layout of the notification list: a received date, a category icon
 * and colour, and a WebView that loads the message's URL_SHORT extra field. A touch listener turns
 * a finished tap on the WebView into a click on the enclosing list item, so the list's item-click
 * handler runs as it does for text rows. The holder pattern matches the text row: views are looked
 * up on inflation and reused from the tag afterwards.
 */
package com.seldalin.funbridge.screens.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.Message;
import com.seldalin.funbridge.webservices.MessageExtraField;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class NotificationWebviewRow implements NotificationRow
{
    private final LayoutInflater inflater;
    private final Message    message;
    private final Context    context;
    private final DateFormat dfTime = DateFormat.getTimeInstance(DateFormat.SHORT);
    private final DateFormat dfDate = DateFormat.getDateInstance(DateFormat.SHORT);

    public NotificationWebviewRow(LayoutInflater inflater, Message message, Context context)
    {
        this.inflater = inflater;
        this.message = message;
        this.context = context;
    }

    @Override
    public int getViewType()
    {
        return NotificationRowType.WEBVIEW.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolderWeb holder;
        // Child views are inflated and cached only for a new row; recycled rows of this type reuse
        // the holder stored in the tag.
        if (convertView == null)
        {
            convertView = (ViewGroup) inflater.inflate(R.layout.notifications_elementweb, parent, false);

            holder = new ViewHolderWeb();
            holder.image = (ImageView) convertView.findViewById(R.id.notifications_elementweb_image);
            holder.webView = (WebView) convertView.findViewById(R.id.notifications_elementweb_webview);
            holder.date = (TextView) convertView.findViewById(R.id.notifications_elementweb_date);
            holder.category = convertView.findViewById(R.id.notifications_elementweb_category);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolderWeb) convertView.getTag();
        }
        Date date = new Date(message.dateReceive);
        Calendar calCurrent = Calendar.getInstance();
        Calendar calReceive = Calendar.getInstance();
        calReceive.setTime(date);
        // Same-day check on year and day-of-year: today shows a short time, any other day a short
        // date.
        if (calCurrent.get(Calendar.YEAR) == calReceive.get(Calendar.YEAR) && calCurrent.get(Calendar.DAY_OF_YEAR) == calReceive.get(Calendar.DAY_OF_YEAR))
        {
            holder.date.setText(dfTime.format(date));
        }
        else
        {
            holder.date.setText(dfDate.format(date));
        }
        Utils.setIconMessageFromCategory(message, holder.image, context);
        // The category strip is a plain view, so it takes a background colour instead of a
        // drawable tint.
        holder.category.setBackgroundColor(ContextCompat.getColor(context, Utils.setBackgroundMessageFromCategory(message.category, context)));
        if (message.extraFields != null)
        {
            // Every URL_SHORT field reloads the WebView, so with several such fields the last one
            // wins; other field names are ignored.
            for (MessageExtraField messageExtraField : message.extraFields)
            {
                if (messageExtraField.name.equalsIgnoreCase("URL_SHORT"))
                {
                    holder.webView.loadUrl(messageExtraField.value);
                    // The listener captures this bind's parent and position, so each rebind
                    // installs a new one that points at the current row.
                    holder.webView.setOnTouchListener(new WebViewClickListener(holder.webView, parent, position));
                    // Not focusable, so the WebView does not take focus away from the list row.
                    holder.webView.setFocusable(false);
                    holder.webView.getSettings().setJavaScriptEnabled(true);
                }
            }
        }

        return convertView;
    }

    /**
     * Forwards a tap on the WebView to the ListView as an item click.
     */
    private class WebViewClickListener implements View.OnTouchListener
    {
        private ViewGroup parent;
        private int       position;
        private WebView   webView;

        public WebViewClickListener(WebView webView, ViewGroup parent, int position)
        {
            this.parent = parent;
            this.position = position;
            this.webView = webView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // ACTION_DOWN and any unlisted action return false so the WebView still handles them;
            // ACTION_UP is consumed and becomes an item click, and ACTION_CANCEL is consumed
            // without one.
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    break;

                case MotionEvent.ACTION_UP:
                    sendClick();
                    return true;

                case MotionEvent.ACTION_CANCEL:
                    return true;
            }
            return false;
        }

        public void sendClick()
        {
            // parent must be the ListView that asked for this row, or the cast fails; the WebView
            // is passed as the clicked view, with id 0.
            ListView listView = (ListView) parent;
            listView.performItemClick(webView, position, 0);
        }
    }

    private static class ViewHolderWeb
    {
        ImageView image;
        WebView   webView;
        TextView  date;
        View category;
    }
}
