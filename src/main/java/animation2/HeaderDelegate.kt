package animation2

/** The screen that owns a collapsible header and receives its actions; the header keeps it in delegateRef. */
interface HeaderDelegate
