/*
 * Reports a chosen case type, either alone or together with a code.
 */
package com.solteto.dhcba.listener;

public interface CaseTypeSelectListener {
    void onCaseTypeSelected(String caseType);

    void onCaseTypeSelected(String caseType, String code);
}
