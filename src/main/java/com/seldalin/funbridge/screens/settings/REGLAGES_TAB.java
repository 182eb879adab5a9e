/*
 * Settings screen tabs; Reglages turns stored ints into tabs by ordinal, so their order matters.
 */
package com.seldalin.funbridge.screens.settings;

public enum REGLAGES_TAB 
{
	MENU,
	TITLE1,
	CONVENTIONS_ENCHERES,
	CONVENTIONS_CARTE,
	OPTIONSDEJEU,
	SONS,
	TITLE2,
	ALERTESETEMAILS,
	PUSH,
	CONFIDENTIALITE
}
