package com.brabelor.musiclib.v2.entity;

public class CallerTuneEnt {
	public int res_layout_callertune;
	public int res_id_txtvwCarrier;
	public int res_id_btnActivate;
	public int res_id_txtvwSongTitle;

	public int res_layout_popup_list_item;
	public int res_id_txtvwCarrierItem;

	public int res_layout_callertune_custom_popup_screen;
	public int res_id_lstvwDropDown;
	public int res_id_spinner;
}
