package app.consent;

/**
 * The parameters of a consent information request; the defaults carry no debug or test settings.
 */
public class ConsentRequestParameters {
}
