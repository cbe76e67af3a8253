package privivik.italiani;

/** The image download service module: named by alert_terremoto, called by nothing. */
public class imagedownloader {
}
