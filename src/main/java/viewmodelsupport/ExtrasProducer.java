package viewmodelsupport;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

/**
 * A view model's creation extras: those of the given producer, else the owner's defaults. The kind is
 * the callers' number for this lambda; there is one kind.
 */
public final class ExtrasProducer implements Function0<CreationExtras> {
    public final Function0<CreationExtras> extrasProducer;
    public final HasDefaultViewModelProviderFactory owner;

    public ExtrasProducer(Function0<CreationExtras> extrasProducer, int kind, HasDefaultViewModelProviderFactory owner) {
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public CreationExtras invoke() {
        return extrasProducer != null ? extrasProducer.invoke() : owner.getDefaultViewModelCreationExtras();
    }
}
