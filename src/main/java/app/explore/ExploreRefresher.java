/*
 * Runnable that reloads the explore catalogue through its presenter. Case 0 keeps the current
 * page, and any other case number first resets page to 0.
 */
package app.explore;

public final class ExploreRefresher implements Runnable {
    public final int classId;
    public final ExplorePresenter presenter;

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                this.presenter.loadExploreSites();
                return;
            default:
                ExplorePresenter explorePresenter = this.presenter;
                // Resetting the page before loading makes the reload start from the first page.
                explorePresenter.page = 0;
                explorePresenter.loadExploreSites();
                return;
        }
    }

    public ExploreRefresher(ExplorePresenter explorePresenter, int i) {
        this.classId = i;
        this.presenter = explorePresenter;
    }
}
