package ir.quavilin.peltetia.base;

/**
 * Marks the program's own activities.
 */
public interface IaActivity {
}
