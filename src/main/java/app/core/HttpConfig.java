package app.core;

/** Gives the eShop region (a lowercase country code) that game lists are requested for. */
public interface HttpConfig {
    String getRegion();
}
