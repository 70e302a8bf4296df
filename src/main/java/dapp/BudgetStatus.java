package dapp;

/** Whether an activity list is fetching a page right now. */
public enum BudgetStatus {
    IDLE,
    LOADING
}
