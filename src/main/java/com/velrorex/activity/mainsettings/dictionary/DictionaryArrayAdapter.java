/*
 * Shows a list of custom dictionary words in a RecyclerView, with one row_dictionary row per
 * entry. The caller passes in the list, a Context for string lookups and a click listener.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills its two text views from the word
 * at that position. Each tap on a row hands that word back through the listener.
 */
package com.velrorex.activity.mainsettings.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrorex.R;
import com.velrorex.dictionaries.custom.TableCustomWord;

import java.util.ArrayList;

public
class DictionaryArrayAdapter extends RecyclerView.Adapter< DictionaryArrayAdapter.ViewHolder >{
	private
	ArrayList< TableCustomWord > words  = new ArrayList<>();
	private
	Context                      context;
	private
	OnWordClickListener OnWordClick;

	public
	DictionaryArrayAdapter( Context ctx, ArrayList< TableCustomWord > w, OnWordClickListener listener ){
		// The list is held by reference and not copied, so the caller's later changes appear once
		// the adapter is notified.
		words 	     = w;
		context      = ctx;
		OnWordClick  = listener;
	}

	@Override
	public
	ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ){
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dictionary, parent, false);
		return new ViewHolder(layoutView);
	}

	@Override
	public
	void onBindViewHolder( ViewHolder holder, int position ){
		TableCustomWord word = words.get(position);
		// A word equal to the localized no-custom-words text marks a placeholder row, which gets
		// only its title and no importance or sync line.
		if ( !word.word.equals( context.getResources().getString( R.string.dict_scr_no_custom_words ) ) ){
			String sync = context.getResources().getString( R.string.dict_scr_sync );
			// The label is the dict_scr_sync text when word.sync is true and dict_scr_not_sync
			// otherwise. The description then reads the importance text, a dash, and this label.
			if ( !word.sync ){ sync = context.getResources().getString( R.string.dict_scr_not_sync ); }
			holder.tvTitle.setText( word.word );
			holder.tvTitleDescription.setText( word.getWordImportanceTxt( context ) + " - " + sync );
		}else{
			holder.tvTitle.setText( word.word );
		}
		// The lambda captures the word for this position, so a recycled row reports the word it
		// was last bound to. The listener must be non-null for taps to work.
		holder.itemView.setOnClickListener( v -> OnWordClick.onWordClick( word ) );
	}

	@Override
	public
	int getItemCount(){
		return words.size();
	}

	public
	interface OnWordClickListener{
		void onWordClick( TableCustomWord word );
	}

	public static
	class ViewHolder extends RecyclerView.ViewHolder{
		TextView tvTitle;
		TextView tvTitleDescription;

		ViewHolder( @NonNull View itemView ){
			super(itemView);
			tvTitle = itemView.findViewById(R.id.tvWord);
			tvTitleDescription = itemView.findViewById(R.id.tvWordDescription);
		}
	}
}
