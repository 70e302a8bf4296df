package app.data;

/** Where a service client reads its data from. */
public interface DataSource {
}
