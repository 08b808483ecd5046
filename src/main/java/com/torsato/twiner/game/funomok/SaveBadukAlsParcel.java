/*
 * Lets a list of BadukAl cells pass through an Android Parcel. writeToParcel writes a count, then
 * each cell's ints, two boolean flags and its Rect, in a fixed order. CREATOR reads them back in
 * that same order, so changing one side means changing the other.
 */
package com.torsato.twiner.game.funomok;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SaveBadukAlsParcel extends ArrayList<BadukAl> implements
		Parcelable {
	private static final long serialVersionUID = 3502744051395324490L;
	
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The count goes first so createFromParcel knows how many cells follow; an empty list
		// writes only 0.
		dest.writeInt(size());
		for (BadukAl badukAl : this) {
			dest.writeInt(badukAl.getPositionX());
			dest.writeInt(badukAl.getPositionY());
			dest.writeInt(badukAl.getColor());
			dest.writeInt(badukAl.getWeight());
			dest.writeInt(badukAl.getNumber());
			dest.writeInt(badukAl.getForbidColor());
			// Booleans are stored as 1 or 0 ints and read back by comparing to 1.
			dest.writeInt(badukAl.isForbidden() ? 1 : 0);
			dest.writeInt(badukAl.isPlaced() ? 1 : 0);
			badukAl.getRect().writeToParcel(dest, flags);
		}
	}

	public static final Parcelable.Creator<SaveBadukAlsParcel> CREATOR = new Parcelable.Creator<SaveBadukAlsParcel>() {

		@Override
		public SaveBadukAlsParcel createFromParcel(Parcel source) {
			// Reads back the cells in the order writeToParcel wrote them.
			SaveBadukAlsParcel badukAls = new SaveBadukAlsParcel();
			// Counts down from the stored size; a size of 0 or less gives an empty list.
			for (int i = source.readInt(); i > 0; i--) {
				BadukAl badukAl = new BadukAl();
				// Java evaluates arguments left to right, so x is read before y, matching the
				// write order.
				badukAl.setPosition(source.readInt(), source.readInt());
				badukAl.setColor(source.readInt());
				badukAl.setWeight(source.readInt());
				badukAl.setNumber(source.readInt());
				badukAl.setForbidColor(source.readInt());
				badukAl.setForbidden(source.readInt() == 1);
				badukAl.setPlace(source.readInt() == 1);
				badukAl.setRect(Rect.CREATOR.createFromParcel(source));
				badukAls.add(badukAl);
			}
			return badukAls;
		}

		@Override
		public SaveBadukAlsParcel[] newArray(int size) {
			return new SaveBadukAlsParcel[size];
		}
	};

}
