package privivik.italiani;

/** The HttpUtils2 service module: named by alert_terremoto, called by nothing. */
public class httputils2service {
}
