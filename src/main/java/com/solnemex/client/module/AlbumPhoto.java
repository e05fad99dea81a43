/*
 * Pairs an Album with a list of Photo objects; the two fields are set and read independently and
 * stay null until set.
 */
package com.solnemex.client.module;

import java.util.ArrayList;

public class AlbumPhoto {
	private Album album_row;
	private ArrayList<Photo> photo_rs;
	public Album getAlbum_row() {
		return album_row;
	}
	public ArrayList<Photo> getPhoto_rs() {
		return photo_rs;
	}
	public void setAlbum_row(Album album_row) {
		this.album_row = album_row;
	}
	public void setPhoto_rs(ArrayList<Photo> photo_rs) {
		this.photo_rs = photo_rs;
	}
	
	
}
