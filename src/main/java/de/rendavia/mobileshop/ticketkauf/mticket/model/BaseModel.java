package de.rendavia.mobileshop.ticketkauf.mticket.model;

/**
 * Common base of the models that Gson reads from the server's JSON.
 */
public abstract class BaseModel {
}
