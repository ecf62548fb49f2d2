/*
 * Stores favourite songs in one SQLite table, one row per AudioCls, and uses the song link as the
 * key for every lookup, update and delete. addSong first checks for an existing row with getSong,
 * then either inserts a new row or hands off to updateSong, so adding the same link twice
 * overwrites the row instead of duplicating it. Reads build a fresh AudioCls from the cursor,
 * column by column, and write methods close the database once they finish.
 */
package com.brabelor.musiclib.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabelor.musiclib.template.AudioCls;

import java.util.ArrayList;

public class DatabaseHelper_Favourites extends SQLiteOpenHelper {

	/**
	 * Besides naming the database file, this version number decides which callback runs: raising
	 * DATABASE_VERSION makes the framework call onUpgrade, which throws away every stored
	 * favourite.
	 */
	static final String DATABASE_NAME = "Favourites";
	static final int DATABASE_VERSION = 1;
	final String TAG = "DatabaseHelper_Favourites";
	final String _TableName = "Favourites";
	/**
	 * RowID is declared INTEGER PRIMARY KEY, so SQLite assigns it on insert; no method here ever
	 * supplies a value for it.
	 */
	final String _RowID = "RowID";
	final String _SongID = "SongID";
	final String _SongTitle = "SongTitle";
	final String _SongTitleMar = "SongTitleMar";
	final String _SongAlbum = "SongAlbum";
	final String _SongAlbumMar = "SongAlbumMar";
	final String _SongArtist = "SongArtist";
	final String _SongArtistMar = "SongArtistMar";
	final String _SongComposer = "SongComposer";
	final String _SongLink = "SongLink";
	final String _SongThumbLink = "SongThumbLnik";
	final String _SongDuration = "SongDuration";
	final String _SongLanguage = "SongLanguage";

	/**
	 * The null argument selects the default cursor factory; the database file is created, or
	 * upgraded, on the first getReadableDatabase or getWritableDatabase call, not here.
	 */
	public DatabaseHelper_Favourites(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Called when no database exists in disk and the helper class needs
	// to create a new one.
	@Override
	public void onCreate(SQLiteDatabase database) {

		// The column order here sets the positions that SELECT * returns in getAllSongs: RowID at
		// 0, SongID at 1, through SongLanguage at 12. SongLink has no UNIQUE constraint, so only
		// addSong's lookup keeps links from repeating.
		String CREATE_TABLE = "CREATE TABLE " + _TableName + "(" + _RowID
				+ " INTEGER PRIMARY KEY," + _SongID + " INTEGER," + _SongTitle
				+ " VARCHAR," + _SongTitleMar + " VARCHAR," + _SongAlbum
				+ " VARCHAR," + _SongAlbumMar + " VARCHAR," + _SongArtist
				+ " VARCHAR," + _SongArtistMar + " VARCHAR," + _SongComposer
				+ " VARCHAR," + _SongLink + " VARCHAR," + _SongThumbLink
				+ " VARCHAR," + _SongDuration + " VARCHAR," + _SongLanguage
				+ " VARCHAR)";
		database.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table is dropped and rebuilt empty, so any version change loses all saved
		// favourites.
		String DROP_ALL = "DROP TABLE IF EXISTS " + _TableName;
		db.execSQL(DROP_ALL);
		onCreate(db);

	}

	public boolean addSong(AudioCls song) {
		// A song without a link is refused, because every later read, update and delete finds its
		// row by the link.
		if (song.getStrSLink() == null || song.getStrSLink() == ""
				|| song.getStrSLink().length() == 0)
			return false;
		// When the link is already stored, the result is whatever updateSong returns, not an
		// insert.
		if (getSong(song.getStrSLink()) != null)
			return updateSong(song);
		else {
			SQLiteDatabase database = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(_SongID, song.getiId());
			values.put(_SongTitle, song.getStrTitle());
			values.put(_SongTitleMar, song.getStrTitleMar());
			values.put(_SongAlbum, song.getStrAlbum());
			values.put(_SongAlbumMar, song.getStrAlbumMar());
			values.put(_SongArtist, song.getStrArtist());
			values.put(_SongArtistMar, song.getStrArtistMar());
			values.put(_SongComposer, song.getStrComposer());
			values.put(_SongLink, song.getStrSLink());
			values.put(_SongThumbLink, song.getStrTlink());
			values.put(_SongDuration, song.getStrDura());
			values.put(_SongLanguage, song.getStrLanguage());
			// insert Row
			long result = database.insert(_TableName, null, values);
			database.close();
			// insert returns the new row ID, or -1 on failure; row IDs start at 1, so any positive
			// value means the row was stored.
			if (result > 0)
				return true;
			else
				return false;
		}
	}

	/**
	 * Rewrites every column, the link included, of each row whose SongLink equals the song's link;
	 * it returns false when no row matches, for example for a song that was never added.
	 */
	public boolean updateSong(AudioCls song) {
		SQLiteDatabase database = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(_SongID, song.getiId());
		values.put(_SongTitle, song.getStrTitle());
		values.put(_SongTitleMar, song.getStrTitleMar());
		values.put(_SongAlbum, song.getStrAlbum());
		values.put(_SongAlbumMar, song.getStrAlbumMar());
		values.put(_SongArtist, song.getStrArtist());
		values.put(_SongArtistMar, song.getStrArtistMar());
		values.put(_SongComposer, song.getStrComposer());
		values.put(_SongLink, song.getStrSLink());
		values.put(_SongThumbLink, song.getStrTlink());
		values.put(_SongDuration, song.getStrDura());
		values.put(_SongLanguage, song.getStrLanguage());
		// update Row
		int result = database.update(_TableName, values, _SongLink + " = ?",
				new String[] { String.valueOf(song.getStrSLink()) });
		database.close();
		if (result > 0)
			return true;
		else
			return false;
	}

	/**
	 * Deletes the rows that carry the song's link; for a song that is not a favourite, no row
	 * matches and the result is false.
	 */
	public boolean deleteSong(AudioCls song) {
		SQLiteDatabase database = this.getWritableDatabase();
		int result = database.delete(_TableName, _SongLink + " = ?",
				new String[] { String.valueOf(song.getStrSLink()) });
		database.close();
		if (result > 0)
			return true;
		else
			return false;
	}

	/**
	 * Returns the first row with this link as a new AudioCls, or null for a null or empty link or
	 * when nothing matches. The projection begins at SongID, so index 0 is SongID and index 11 is
	 * SongLanguage.
	 */
	public AudioCls getSong(String songLink) {
		if (songLink == null || songLink == "")
			return null;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(_TableName, new String[] { _SongID,
				_SongTitle, _SongTitleMar, _SongAlbum, _SongAlbumMar,
				_SongArtist, _SongArtistMar, _SongComposer, _SongLink,
				_SongThumbLink, _SongDuration, _SongLanguage }, _SongLink
				+ "=?", new String[] { String.valueOf(songLink) }, null, null,
				null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				if (cursor.getCount() > 0) {
					AudioCls song = new AudioCls();
					// SongID is stored as INTEGER but read back as text and parsed; a NULL in that
					// column makes parseInt throw.
					song.setiId(Integer.parseInt(cursor.getString(0)));
					song.setStrTitle(cursor.getString(1));
					song.setStrTitleMar(cursor.getString(2));
					song.setStrAlbum(cursor.getString(3));
					song.setStrAlbumMar(cursor.getString(4));
					song.setStrArtist(cursor.getString(5));
					song.setStrArtistMar(cursor.getString(6));
					song.setStrComposer(cursor.getString(7));
					song.setStrSLink(cursor.getString(8));
					song.setStrTlink(cursor.getString(9));
					song.setStrDura(cursor.getString(10));
					song.setStrLanguage(cursor.getString(11));
					cursor.close();
					return song;
				}
			}
			cursor.close();
		}
		database.close();
		return null;
	}

	/**
	 * Loads every row in table order into a new list; an empty table gives an empty list, never
	 * null.
	 */
	public ArrayList<AudioCls> getAllSongs() {
		ArrayList<AudioCls> songList = new ArrayList<AudioCls>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + _TableName;

		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				AudioCls song = new AudioCls();
				// The indices are one higher than in getSong, because SELECT * also returns RowID
				// at position 0, and that value is not copied into the song.
				song.setiId(Integer.parseInt(cursor.getString(1)));
				song.setStrTitle(cursor.getString(2));
				song.setStrTitleMar(cursor.getString(3));
				song.setStrAlbum(cursor.getString(4));
				song.setStrAlbumMar(cursor.getString(5));
				song.setStrArtist(cursor.getString(6));
				song.setStrArtistMar(cursor.getString(7));
				song.setStrComposer(cursor.getString(8));
				song.setStrSLink(cursor.getString(9));
				song.setStrTlink(cursor.getString(10));
				song.setStrDura(cursor.getString(11));
				song.setStrLanguage(cursor.getString(12));
				songList.add(song);
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		return songList;
	}

	/**
	 * Counts rows by running the full select and reading the cursor's size.
	 */
	public int getSongsCount() {
		String countQuery = "SELECT  * FROM " + _TableName;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	 /**
	  * A null where clause removes every row and returns how many went; on a table that is already
	  * empty, the result is false.
	  */
	 public boolean deleteAllSongs(){
	 	SQLiteDatabase database = this.getWritableDatabase();
	 	int result = database.delete(_TableName,null,null);
	 	database.close();
	 	if (result > 0)
			return true;
		else
			return false;
		}
}
