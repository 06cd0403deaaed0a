/*
 * Protocol Buffers message classes for a sample container: PbExerciseSamples2 holds a repeated
 * list of PbExerciseIntervalledSample2List messages. Its Builder keeps that list in one of two
 * modes: a plain list with copy-on-write ownership tracked by bit 0 of bitField0_, or a
 * RepeatedFieldBuilderV3 that it switches to once nested builders are asked for or
 * alwaysUseFieldBuilders is set. Callers fill the Builder through add, set, merge or parse calls,
 * then buildPartial freezes the current list and hands it to a new message, and build also
 * requires every element to report isInitialized. PbExerciseIntervalledSample2List exposes the
 * wire field numbers of its own fields.
 */
package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExerciseSamples2 {

    public static final class PbExerciseSamples2 extends GeneratedMessageV3 implements PbExerciseSamples2OrBuilder {
        /**
         * Element list of a built message; buildPartial fills it with either an unmodifiable
         * wrapper of the builder's list or the list built by the field builder.
         */
        private List<PbExerciseIntervalledSample2List> exerciseIntervalledSample2List_;

        /**
         * Every list operation first checks exerciseIntervalledSample2ListBuilder_: when it is
         * null, the plain list field is the storage, otherwise the field builder owns the elements
         * and the plain list field is null, so both fields must never be used at once.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<PbExerciseSamples2.Builder> implements PbExerciseSamples2OrBuilder {
            /**
             * Bit 0 set means exerciseIntervalledSample2List_ is a private ArrayList this builder
             * may change in place; clear means the list may be shared (the initial empty list, a
             * list adopted from another message, or one already handed to a built message) and
             * must be copied before any change.
             */
            private int bitField0_;
            private RepeatedFieldBuilderV3<PbExerciseIntervalledSample2List, PbExerciseIntervalledSample2List.Builder, PbExerciseIntervalledSample2ListOrBuilder> exerciseIntervalledSample2ListBuilder_;
            /**
             * Starts as the shared immutable empty list with bit 0 clear, so the first add goes
             * through ensureExerciseIntervalledSample2ListIsMutable and gets a fresh ArrayList.
             */
            private List<PbExerciseIntervalledSample2List> exerciseIntervalledSample2List_ = Collections.emptyList();

            public Builder addExerciseIntervalledSample2List(PbExerciseIntervalledSample2List value) {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Without this copy, adding to the initial Collections.emptyList() would throw
                    // UnsupportedOperationException, and adding to a list adopted in mergeFrom
                    // would change the other message.
                    ensureExerciseIntervalledSample2ListIsMutable();
                    this.exerciseIntervalledSample2List_.add(value);
                    onChanged();
                } else {
                    this.exerciseIntervalledSample2ListBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Index follows List.add rules, 0 to the current size inclusive; in list mode an index
             * outside that range throws IndexOutOfBoundsException from the list.
             */
            public Builder addExerciseIntervalledSample2List(int index, PbExerciseIntervalledSample2List value) {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureExerciseIntervalledSample2ListIsMutable();
                    this.exerciseIntervalledSample2List_.add(index, value);
                    onChanged();
                } else {
                    this.exerciseIntervalledSample2ListBuilder_.addMessage(index, value);
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseSamples2.getPbExerciseSamples2Descriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseSamples2.getPbExerciseSamples2FieldAccessorTable().ensureFieldAccessorsInitialized(PbExerciseSamples2.class, Builder.class);
            }

            private Builder() {
                // Called by both constructors so that, when the global flag is on, the builder
                // starts in field-builder mode before any element is stored.
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                    getExerciseIntervalledSample2ListFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    this.exerciseIntervalledSample2List_ = Collections.emptyList();
                    // -2 is ~1, so this clears only bit 0 and marks the shared empty list as not
                    // owned.
                    this.bitField0_ &= -2;
                } else {
                    this.exerciseIntervalledSample2ListBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseSamples2.getPbExerciseSamples2Descriptor();
            }

            @Override
            public PbExerciseSamples2 getDefaultInstanceForType() {
                return PbExerciseSamples2.getDefaultInstance();
            }

            @Override
            public PbExerciseSamples2 build() {
                // build first builds without checks, then rejects the result through
                // newUninitializedMessageException when any element is not initialized;
                // buildPartial skips that check.
                PbExerciseSamples2 result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbExerciseSamples2 buildPartial() {
                PbExerciseSamples2 result = new PbExerciseSamples2(this);
                int from_bitField0_ = this.bitField0_;
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    // When the builder owns its ArrayList, it is wrapped as unmodifiable and bit 0
                    // is cleared, so the message and builder share one list and the next builder
                    // change copies it. Example: add two elements, buildPartial, add a third; the
                    // copy holds three and the built message still sees two.
                    if ((from_bitField0_ & 1) != 0) {
                        this.exerciseIntervalledSample2List_ = Collections.unmodifiableList(this.exerciseIntervalledSample2List_);
                        this.bitField0_ &= -2;
                    }
                    PbExerciseSamples2.setExerciseIntervalledSample2ListField(result, this.exerciseIntervalledSample2List_);
                } else {
                    // In field-builder mode the field builder produces the element list itself,
                    // building any nested element builders at this point.
                    PbExerciseSamples2.setExerciseIntervalledSample2ListField(result, this.exerciseIntervalledSample2ListBuilder_.build());
                }
                // onBuilt comes after the message is complete so the builder's change tracking is
                // reset only once the result exists.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return (Builder) super.setField(fieldDescriptor, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return (Builder) super.setRepeatedField(fieldDescriptor, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return (Builder) super.addRepeatedField(fieldDescriptor, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Messages of the same type take the typed merge below; any other Message goes to
                // the reflective merge of the superclass.
                if (other instanceof PbExerciseSamples2) {
                    return mergeFrom((PbExerciseSamples2) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbExerciseSamples2 other) {
                // Merging the default instance adds nothing, so it returns early without calling
                // onChanged.
                if (other == PbExerciseSamples2.getDefaultInstance()) {
                    return this;
                }
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    if (!PbExerciseSamples2.getExerciseIntervalledSample2ListField(other).isEmpty()) {
                        // When this builder holds no elements, it adopts the other message's list
                        // without copying and clears bit 0 so a later change copies it instead of
                        // altering that message.
                        if (this.exerciseIntervalledSample2List_.isEmpty()) {
                            this.exerciseIntervalledSample2List_ = PbExerciseSamples2.getExerciseIntervalledSample2ListField(other);
                            this.bitField0_ &= -2;
                        } else {
                            // Otherwise the other elements are appended after the existing ones in
                            // order; for example two existing plus three merged gives five, with
                            // the merged three last.
                            ensureExerciseIntervalledSample2ListIsMutable();
                            this.exerciseIntervalledSample2List_.addAll(PbExerciseSamples2.getExerciseIntervalledSample2ListField(other));
                        }
                        onChanged();
                    }
                } else if (!PbExerciseSamples2.getExerciseIntervalledSample2ListField(other).isEmpty()) {
                    // An empty field builder is discarded and the other list is adopted as in list
                    // mode; a field builder is recreated only when alwaysUseFieldBuilders is set,
                    // otherwise the builder drops back to list mode.
                    if (this.exerciseIntervalledSample2ListBuilder_.isEmpty()) {
                        this.exerciseIntervalledSample2ListBuilder_.dispose();
                        this.exerciseIntervalledSample2ListBuilder_ = null;
                        this.exerciseIntervalledSample2List_ = PbExerciseSamples2.getExerciseIntervalledSample2ListField(other);
                        this.bitField0_ &= -2;
                        this.exerciseIntervalledSample2ListBuilder_ = alwaysUseFieldBuilders ? getExerciseIntervalledSample2ListFieldBuilder() : null;
                    } else {
                        this.exerciseIntervalledSample2ListBuilder_.addAllMessages(PbExerciseSamples2.getExerciseIntervalledSample2ListField(other));
                    }
                }
                // Unknown fields of the other message are merged too, and onChanged is called even
                // when only they were present.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Checks each element in order and stops at the first uninitialized one; an empty
                // list counts as initialized.
                for (int i = 0; i < getExerciseIntervalledSample2ListCount(); i++) {
                    if (!getExerciseIntervalledSample2List(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Parsing goes through PbExerciseSamples2.PARSER with parsePartialFrom, so missing
                // required data inside elements does not stop parsing here.
                PbExerciseSamples2 parsedMessage = null;
                try {
                    parsedMessage = (PbExerciseSamples2) PbExerciseSamples2.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partly read message is kept from the exception before
                    // it is rethrown; unwrapIOException rethrows the underlying IOException when
                    // the error came from one.
                    parsedMessage = (PbExerciseSamples2) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Keep whatever was parsed, also when parsing stopped part way
                    if (parsedMessage != null) {
                        // The finally block merges even when an exception is on its way out, so a
                        // failed parse still leaves the elements read before the error in this
                        // builder.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureExerciseIntervalledSample2ListIsMutable() {
                // Copies only while bit 0 is clear, so a run of changes copies the list at most
                // once until it is shared again by buildPartial or mergeFrom.
                if ((this.bitField0_ & 1) == 0) {
                    this.exerciseIntervalledSample2List_ = new ArrayList<>(this.exerciseIntervalledSample2List_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<PbExerciseIntervalledSample2List> getExerciseIntervalledSample2ListList() {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    // Read views are wrapped as unmodifiable so callers cannot change the list
                    // behind the ownership bit.
                    return Collections.unmodifiableList(this.exerciseIntervalledSample2List_);
                }
                return this.exerciseIntervalledSample2ListBuilder_.getMessageList();
            }

            @Override
            public int getExerciseIntervalledSample2ListCount() {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    return this.exerciseIntervalledSample2List_.size();
                }
                return this.exerciseIntervalledSample2ListBuilder_.getCount();
            }

            @Override
            public PbExerciseIntervalledSample2List getExerciseIntervalledSample2List(int index) {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    // In list mode an index outside 0 to size minus 1 throws
                    // IndexOutOfBoundsException from the list.
                    return (PbExerciseIntervalledSample2List) this.exerciseIntervalledSample2List_.get(index);
                }
                return (PbExerciseIntervalledSample2List) this.exerciseIntervalledSample2ListBuilder_.getMessage(index);
            }

            /**
             * Replaces the element at an existing index; in list mode a null value is rejected
             * before the list is copied or changed.
             */
            public Builder setExerciseIntervalledSample2List(int index, PbExerciseIntervalledSample2List value) {
                if (this.exerciseIntervalledSample2ListBuilder_ != null) {
                    this.exerciseIntervalledSample2ListBuilder_.setMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureExerciseIntervalledSample2ListIsMutable();
                    this.exerciseIntervalledSample2List_.set(index, value);
                    onChanged();
                }
                return this;
            }

            /**
             * The value is taken from builderForValue.build() at call time, so later edits to that
             * builder do not reach this list, and build() here rejects an uninitialized element.
             */
            public Builder setExerciseIntervalledSample2List(int index, PbExerciseIntervalledSample2List.Builder builderForValue) {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    ensureExerciseIntervalledSample2ListIsMutable();
                    this.exerciseIntervalledSample2List_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.exerciseIntervalledSample2ListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllExerciseIntervalledSample2List(Iterable<? extends PbExerciseIntervalledSample2List> values) {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    ensureExerciseIntervalledSample2ListIsMutable();
                    // Copies the list first when needed, then appends the values in iteration
                    // order.
                    AbstractMessageLite.Builder.addAll(values, this.exerciseIntervalledSample2List_);
                    onChanged();
                } else {
                    this.exerciseIntervalledSample2ListBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearExerciseIntervalledSample2List() {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    // Resets to the shared empty list rather than clearing in place, since the
                    // current list may also belong to a built message.
                    this.exerciseIntervalledSample2List_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.exerciseIntervalledSample2ListBuilder_.clear();
                }
                return this;
            }

            public Builder removeExerciseIntervalledSample2List(int index) {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    ensureExerciseIntervalledSample2ListIsMutable();
                    // Copies before removing so a message that shares the list keeps its elements.
                    this.exerciseIntervalledSample2List_.remove(index);
                    onChanged();
                } else {
                    this.exerciseIntervalledSample2ListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Like the set overload, this stores the result of builderForValue.build() taken now,
             * not the builder itself.
             */
            public Builder addExerciseIntervalledSample2List(PbExerciseIntervalledSample2List.Builder builderForValue) {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    ensureExerciseIntervalledSample2ListIsMutable();
                    this.exerciseIntervalledSample2List_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.exerciseIntervalledSample2ListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addExerciseIntervalledSample2List(int index, PbExerciseIntervalledSample2List.Builder builderForValue) {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    ensureExerciseIntervalledSample2ListIsMutable();
                    this.exerciseIntervalledSample2List_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.exerciseIntervalledSample2ListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public PbExerciseIntervalledSample2List.Builder getExerciseIntervalledSample2ListBuilder(int index) {
                // Asking for a nested builder switches this builder to field-builder mode for
                // good; edits through the returned builder show up in the next build.
                return (PbExerciseIntervalledSample2List.Builder) getExerciseIntervalledSample2ListFieldBuilder().getBuilder(index);
            }

            public List<PbExerciseIntervalledSample2List.Builder> getExerciseIntervalledSample2ListBuilderList() {
                // Also forces field-builder mode, even when only read.
                return getExerciseIntervalledSample2ListFieldBuilder().getBuilderList();
            }

            @Override
            public PbExerciseIntervalledSample2ListOrBuilder getExerciseIntervalledSample2ListOrBuilder(int index) {
                // In list mode each element is a built message, which is returned as its own
                // OrBuilder view.
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    return (PbExerciseIntervalledSample2ListOrBuilder) this.exerciseIntervalledSample2List_.get(index);
                }
                return (PbExerciseIntervalledSample2ListOrBuilder) this.exerciseIntervalledSample2ListBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends PbExerciseIntervalledSample2ListOrBuilder> getExerciseIntervalledSample2ListOrBuilderList() {
                if (this.exerciseIntervalledSample2ListBuilder_ != null) {
                    return this.exerciseIntervalledSample2ListBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.exerciseIntervalledSample2List_);
            }

            public PbExerciseIntervalledSample2List.Builder addExerciseIntervalledSample2ListBuilder() {
                // Appends a builder seeded from the default element instance and returns it, so
                // the caller fills the new element in place.
                return (PbExerciseIntervalledSample2List.Builder) getExerciseIntervalledSample2ListFieldBuilder().addBuilder(PbExerciseIntervalledSample2List.getDefaultInstance());
            }

            public PbExerciseIntervalledSample2List.Builder addExerciseIntervalledSample2ListBuilder(int index) {
                // Inserts the new default-seeded builder at index, shifting later elements up by
                // one.
                return (PbExerciseIntervalledSample2List.Builder) getExerciseIntervalledSample2ListFieldBuilder().addBuilder(index, PbExerciseIntervalledSample2List.getDefaultInstance());
            }

            private RepeatedFieldBuilderV3<PbExerciseIntervalledSample2List, PbExerciseIntervalledSample2List.Builder, PbExerciseIntervalledSample2ListOrBuilder> getExerciseIntervalledSample2ListFieldBuilder() {
                if (this.exerciseIntervalledSample2ListBuilder_ == null) {
                    // Hands the current list and its ownership bit to the field builder, so it
                    // copies the list only if it is shared; getParentForChildren lets nested
                    // builder edits notify this builder, and isClean passes the current change
                    // state.
                    this.exerciseIntervalledSample2ListBuilder_ = new RepeatedFieldBuilderV3<>(this.exerciseIntervalledSample2List_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    // Nulling the list here is what makes every builder_ == null check pick the
                    // right storage from now on.
                    this.exerciseIntervalledSample2List_ = null;
                }
                return this.exerciseIntervalledSample2ListBuilder_;
            }
        }
    }

    /**
     * Read accessors shared by the message and its Builder, so code can read elements from either
     * without knowing which it holds.
     */
    public interface PbExerciseSamples2OrBuilder extends MessageOrBuilder {
        PbExerciseIntervalledSample2List getExerciseIntervalledSample2List(int index);

        int getExerciseIntervalledSample2ListCount();

        List<PbExerciseIntervalledSample2List> getExerciseIntervalledSample2ListList();

        PbExerciseIntervalledSample2ListOrBuilder getExerciseIntervalledSample2ListOrBuilder(int index);

        List<? extends PbExerciseIntervalledSample2ListOrBuilder> getExerciseIntervalledSample2ListOrBuilderList();
    }

    /**
     * Element type stored in the list above; each constant is the wire tag number of one of its
     * fields, which has to stay the same for data already encoded with these numbers to parse.
     */
    public static final class PbExerciseIntervalledSample2List extends GeneratedMessageV3 implements PbExerciseIntervalledSample2ListOrBuilder {
        public static final int ACCELERATION_MAD_SAMPLES_FIELD_NUMBER = 11;
        public static final int CADENCE_SAMPLES_FIELD_NUMBER = 6;
        public static final int DISTANCE_SAMPLES_FIELD_NUMBER = 8;
        public static final int FORWARD_ACCELERATION_SAMPLES_FIELD_NUMBER = 9;
        public static final int HEART_RATE_SAMPLES_FIELD_NUMBER = 5;
        public static final int MOVING_TYPE_SAMPLES_FIELD_NUMBER = 10;
        public static final int RECORDING_INTERVAL_MS_FIELD_NUMBER = 2;
        public static final int SAMPLE_SOURCE_FIELD_NUMBER = 4;
        public static final int SAMPLE_TYPE_FIELD_NUMBER = 1;
    }
}
