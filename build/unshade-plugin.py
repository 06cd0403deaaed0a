#!/usr/bin/env python3
"""Writes a copy of a Kotlin compiler plug-in jar built for kotlin-compiler-embeddable (IntelliJ classes relocated
under org.jetbrains.kotlin.com.intellij) that the Maven plug-in's kotlin-compiler (IntelliJ classes under com.intellij)
can load: every class-name string in the class files' constant pools is pointed back at com.intellij.
usage: unshade-plugin.py IN.jar OUT.jar"""
import struct, sys, zipfile

OLD, NEW = (b'org/jetbrains/kotlin/com/intellij/', b'org.jetbrains.kotlin.com.intellij.'), (b'com/intellij/', b'com.intellij.')
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def relocate(data):
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from('>H', data, pos + 1)[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in zip(OLD, NEW):
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        data = src.read(item.filename)
        dst.writestr(item.filename, relocate(data) if item.filename.endswith('.class') else data)
