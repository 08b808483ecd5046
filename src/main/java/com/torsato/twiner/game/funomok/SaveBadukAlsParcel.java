package com.torsato.twiner.game.funomok;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SaveBadukAlsParcel extends ArrayList<BadukAl> implements
		Parcelable {
	private static final long serialVersionUID = 3502744051395324490L;
	static SaveBadukAlsParcel obj;
	
	public SaveBadukAlsParcel() {
		// Each new instance replaces the one CREATOR returns.
		SaveBadukAlsParcel.obj = this;
	}
	
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public static final Parcelable.Creator<SaveBadukAlsParcel> CREATOR = new Parcelable.Creator<SaveBadukAlsParcel>() {

		@Override
		public SaveBadukAlsParcel createFromParcel(Parcel source) {
			// Reads nothing from the parcel; returns the last constructed instance, or null if
			// none exists in this process.
			return SaveBadukAlsParcel.obj;
		}

		@Override
		public SaveBadukAlsParcel[] newArray(int size) {
			return new SaveBadukAlsParcel[size];
		}
	};

}
