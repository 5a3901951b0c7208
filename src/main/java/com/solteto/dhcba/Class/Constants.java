/*
 * Holds the app's shared settings: server endpoint URLs built from one base address, plus mutable
 * static fields that carry the current user and case selection between screens.
 */
package com.solteto.dhcba.Class;

public class Constants {

    /**
     * The final URLs below are built once, when the class first loads, so changing baseUrl
     * afterwards does not change them.
     */
    static String baseUrl="https://app-server.example/";

    public static Boolean enabled=true;

    public static String selectedCaseTypeName;
    /**
     * Starts at "0", while the other selection fields start as null until a screen assigns them.
     */
    public static String selectedId="0";
    public static String userId;
    public static String caseType;

    public static final String registerAdvocateUrl= baseUrl +"portal/register_advocate.php";

    public static final String registerAdvocateDhcbaUrl= baseUrl +"portal/register_advocate_Portal.php";

    public static final String otpUrl= baseUrl +"portal/otp.php";
    public static final String otpUserUrl= baseUrl +"portal/otpuser.php";

    public static final String memberUrl= baseUrl +"portal/member.php";

    public static final String memberSearchUrl= baseUrl +"portal/member_search.php";

    /**
     * Ends with a slash, like noticesPicsUrl, so a file name has to be added to form a full
     * address.
     */
    public static final String membersPicsUrl= baseUrl +"members_pics/";

    public static final String libraryBookSearchUrl= baseUrl +"portal/libraryBookSearch.php";

    public static final String feedbackUrl= baseUrl +"portal/feedback.php";

    public static final String tribunalsPdfUrl = baseUrl + "portal/pdfs/tribunals_new.pdf";

    public static final String courtFeeActPdfUrl = baseUrl + "portal/pdfs/court_fee_act.pdf";

    public static final String stampDutyPdfUrl = baseUrl + "portal/pdfs/Stamp_duty.pdf";

    public static final String districtFormsPdfUrl = baseUrl + "portal/pdfs/district_forms.pdf";

    public static final String noticesPicsUrl= baseUrl +"portal/notices_pics/";

    public static final String membershipDuesUrl= baseUrl +"portal/retreive_membership_dues.php";
    public static final String libraryDuesUrl= baseUrl +"portal/retreive_library_dues.php";

    public static final String dictionaryUrl= baseUrl +"portal/dictionary.php";
}
