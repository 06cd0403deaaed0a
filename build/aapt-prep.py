#!/usr/bin/env python3
"""Copies the res folders of the unpacked AARs into a form that Debian's aapt v1 reads.

usage: aapt-prep.py <aar dir> <framework-res.apk> <out dir>
Writes <out dir>/res/<n>/ (one folder per AAR with res/) and <out dir>/packages.txt
(the Java package of each AAR, for the library R classes).
Rewrites (aapt2-only syntax and attributes newer than the framework-res here):
  - folders qualified -v31 and above are left out, except layouts (Glance's layouts for S and later,
    whose attributes API 29 has: a Glance widget on SDK 31+ draws with them);
  - android: attributes that framework-res lacks are dropped from values;
  - <macro> definitions are inlined and removed;
  - <id name=".."/> becomes <item type="id" name=".."/>;
  - <attr name="android:x" format=".."/> loses its format;
  - <dimen>30%</dimen> becomes a fraction item;
  - "@id/x" outside values becomes "@+id/x".
"""
import os, re, shutil, subprocess, sys

aar_dir, framework, out = sys.argv[1:4]
NEW_QUALIFIER = re.compile(r"^(?!layout-).*-v(3[1-9]|[4-9][0-9])$")

dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
known_attrs = set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", dump))

macros = {}
for aar in sorted(os.listdir(aar_dir)):
    values = os.path.join(aar_dir, aar, "res", "values")
    if os.path.isdir(values):
        for name in os.listdir(values):
            text = open(os.path.join(values, name), encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()


def inline_macros(text):
    for _ in range(5):
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = inline_macros(text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)

    def attr(m):
        name = m.group(1)
        if name not in known_attrs:
            return ""
        return '<attr name="android:%s"/>' % name
    text = re.sub(r'<attr name="android:(\w+)"[^>]*?/>', attr, text)
    text = re.sub(r'<attr format="[^"]*" name="android:(\w+)"\s*/>', attr, text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known_attrs else "", text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%p?)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def rewrite_other(text):
    text = inline_macros(text)
    text = re.sub(r'="@id/', '="@+id/', text)
    return re.sub(r'\s(android:lStar)="[^"]*"', "", text)


os.makedirs(os.path.join(out, "res"), exist_ok=True)
packages = []
count = 0
for aar in sorted(os.listdir(aar_dir)):
    manifest = os.path.join(aar_dir, aar, "AndroidManifest.xml")
    if os.path.isfile(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m:
            packages.append(m.group(1))
    res = os.path.join(aar_dir, aar, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    count += 1
    target = os.path.join(out, "res", "%03d" % count)
    for folder in sorted(os.listdir(res)):
        if NEW_QUALIFIER.search(folder):
            continue
        src = os.path.join(res, folder)
        dst = os.path.join(target, folder)
        os.makedirs(dst, exist_ok=True)
        for name in os.listdir(src):
            path = os.path.join(src, name)
            if not name.endswith(".xml"):
                shutil.copyfile(path, os.path.join(dst, name))
                continue
            text = open(path, encoding="utf-8").read()
            text = rewrite_values(text) if folder.startswith("values") else rewrite_other(text)
            open(os.path.join(dst, name), "w", encoding="utf-8").write(text)

with open(os.path.join(out, "packages.txt"), "w") as f:
    f.write("\n".join(sorted(set(packages))) + "\n")
