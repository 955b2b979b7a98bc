package app.support

/**
 * The service roles a user can hold (ModelServiceUser.role), each with the Persian label the
 * account sheet shows: 30-34 are the main screen's tabs, 35 poll registration, 37 lands.
 */
enum class AccountRole(@JvmField val code: Int, @JvmField val label: String) {
    NEWS(30, "اخبار"),
    GARBAGE(31, "پسماند"),
    SAFETY(32, "ایمنی"),
    EXIT_BILL(33, "نگهبانی"),
    REGISTER(34, "ثبت واحد صنعتی"),
    POLL_REGISTRATION(35, "ثبت نام مجمع"),
    /**
     * Codes skip 36; a code not listed here has no entry.
     */
    LANDS(37, "مدیریت زمین ها");
}
