/*
 * Callbacks for choosing a district or police station by name and code, and for changes in search
 * text.
 */
package com.solteto.dhcba.listener;

public interface CaseTypeSelectCallback {
    void onDistrictSelected(String name, String code);

    void onPoliceStationSelected(String name, String code);

    void onSearchTextChanged(String text);
}
