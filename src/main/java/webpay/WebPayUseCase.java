package webpay;

/** The payment page's use case; the payment page screen holds it. */
public class WebPayUseCase {
}
