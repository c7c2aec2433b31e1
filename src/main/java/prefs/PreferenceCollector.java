/*
 * Maps each snapshot from upstream to the value stored under one key and emits that value to the
 * downstream collector.
 */
package prefs;

import kotlinx.coroutines.flow.FlowCollector;

// Passes on, for each upstream snapshot, the reader's value for the key.
public class PreferenceCollector implements FlowCollector {
    final FlowCollector downstream;
    final datastore.PreferenceKey key;
    final PreferenceReader reader;

    public PreferenceCollector(FlowCollector downstream, datastore.PreferenceKey key, PreferenceReader reader) {
        this.downstream = downstream;
        this.key = key;
        this.reader = reader;
    }

    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // The downstream result, which may be a suspension marker, is returned unchanged so that
        // suspension passes through.
        return downstream.emit(reader.read(value, key), continuation);
    }
}
