package authimpl;

public class RecaptchaHelper {
}
