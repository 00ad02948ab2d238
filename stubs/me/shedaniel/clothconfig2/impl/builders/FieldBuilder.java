// Cloth Config replacement: what the text field and toggle builders share.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public abstract class FieldBuilder<T, E extends AbstractConfigListEntry, SELF extends FieldBuilder<T, E, SELF>> {
	protected final class_2561 fieldName;
	protected final T value;
	protected Consumer<T> saveConsumer = value -> {};

	protected FieldBuilder(class_2561 fieldName, T value) {
		this.fieldName = fieldName;
		this.value = value;
	}

	/** The replacement has no reset button, so the default is not kept. */
	public SELF setDefaultValue(T defaultValue) { return self(); }

	/** The replacement shows no tooltips. */
	public SELF setTooltip(class_2561... tooltip) { return self(); }

	public SELF setSaveConsumer(Consumer<T> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return self();
	}

	public abstract E build();

	@SuppressWarnings("unchecked")
	private SELF self() { return (SELF) this; }
}
