package base;

/** Base of the registry service's response DTOs. */
public abstract class BaseResponse {
}
