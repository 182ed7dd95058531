package com.calnotor.doctor_pro.utils.timeselect;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface
 *
 */
public interface WheelViewAdapter {

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 *
	 * @param observer Observer to register
	 * @see #unregisterDataSetObserver
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 *
	 * @param observer Observer to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
	
	/**
	 * Get a View for an empty wheel item.
	 * 
	 * @return View the empty cell view to be drawn into the wheel view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set.
	 * 
	 * @param index
	 *            the item ID whose view we want.
	 * @param convertView
	 *            the old view to reuse, if possible.
	 * @param parent
	 *            the parent that this view will eventually be attached to
	 * @return A view corresponding to the data at the specified position.
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Gets items count
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Get the row id associated with the specified position in the list. This
	 * should not change for a particular index, even if the index item changes
	 * its view.
	 *
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            row id we want. 0-n.
	 * @return The id of the item at the specified position.
	 */
	public int getItemId(int position);
}
