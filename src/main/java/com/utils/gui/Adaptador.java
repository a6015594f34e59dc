/*
 * Base ArrayAdapter that reuses row views per item class: getView takes the Holder stored in a
 * recycled view's tag and keeps it only if its tipo equals the item's runtime class, otherwise it
 * calls cargarVista for a new one; rellenarVista fills the row.
 */
package com.utils.gui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class Adaptador<T extends Item, H extends Holder> extends ArrayAdapter<T> {

	public Adaptador(Activity context, int textViewResourceId, List<T> objects) {
		super(context, textViewResourceId, objects);
	}

	public abstract H cargarVista( T item, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		T item = getItem(position);
		H holder;

		if (convertView == null){
			holder = cargarVista( item, parent);
			holder.getLayout().setTag(holder);
		}else{
			holder = (H)convertView.getTag();
			// E.g. a recycled row built for class A is rebuilt for a B item.
			if (holder.getTipo() != item.getClass()){
				holder = cargarVista( item, parent);
				holder.getLayout().setTag(holder);
			}
		}

		return rellenarVista(item, holder, position);		
	}

	public View crearVista( int idRow, ViewGroup parent){
		return ((Activity) getContext()).getLayoutInflater().inflate(idRow, parent, false);
	}

	public abstract View rellenarVista(T item, H holder, int position);


}
