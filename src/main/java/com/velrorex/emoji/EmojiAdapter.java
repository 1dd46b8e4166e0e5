/*
 * Shows emoji icons in an adapter-backed view, each cell a TextView from emoji_item whose text is
 * the emoji. getView inflates a cell only when no recycled view is given, keeps its TextView in a
 * ViewHolder tag, and on every bind sets the text and a click handler that passes the item at that
 * position to the listener.
 */
package com.velrorex.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.emoji.emojisets.EmojiIcon;
import com.velrorex.emoji.listeners.OnEmojiClickedListener;

import java.util.List;

class EmojiAdapter extends ArrayAdapter<EmojiIcon> {
    OnEmojiClickedListener emojiClickListener;

    public EmojiAdapter(Context context, List<EmojiIcon> emojis) {
        super(context, R.layout.emoji_item, emojis);
    }

    public EmojiAdapter(Context context, EmojiIcon[] emojis) {
        super(context, R.layout.emoji_item, emojis);
    }

    public void setEmojiClickListener(OnEmojiClickedListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A recycled view already carries its holder, so only new views are inflated and tagged.
        if (view == null) {
            view = View.inflate(getContext(), R.layout.emoji_item, null);

            ViewHolder holder = new ViewHolder();
            holder.icon = view.findViewById(R.id.emojiIcon);

            view.setTag(holder);
        }

        EmojiIcon emoji = getItem(position);

        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.icon.setText(emoji.getEmoji());
        // The listener field is read when the click happens, not at bind time, so setting it after
        // binding still takes effect.
        holder.icon.setOnClickListener(view1 -> emojiClickListener.onEmojiClicked(getItem(position)));

        return view;
    }

    /**
     * Caches the TextView so recycled cells skip findViewById.
     */
    class ViewHolder {
        TextView icon;
    }
}
